package com.zomato.commons.helpers

object ListHelper {
    /** The item at the index, or null when there is no list or no such index. */
    @JvmStatic
    fun <T> getItemAt(index: Int, list: List<T>?): T? = getItemSafely(index, list)
}

/** The item at the index, or null when there is no list or no such index. */
fun <T> getItemSafely(index: Int, list: List<T>?): T? = list?.getOrNull(index)
