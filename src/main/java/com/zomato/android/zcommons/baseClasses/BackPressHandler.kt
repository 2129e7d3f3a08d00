/*
 * Contract for components that receive a back press and return a Boolean outcome.
 */
package com.zomato.android.zcommons.baseClasses

interface BackPressHandler {
    fun handleBackPress(): Boolean
}
