package com.zomato.android.zcommons.baseClasses

interface ServiceProvider {
    /**
     * Returns null when no service of the requested type is available.
     */
    fun <T> getService(type: Class<T>): T?
}
