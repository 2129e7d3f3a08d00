/*
 * Wraps a lambda as an androidx Observer<Any?> so that it can be registered with an observable
 * such as LiveData, with the lambda and an integer set when the object is constructed. On each
 * change the value goes through a when on that integer and then to the lambda. Since each branch
 * does the same thing, the integer never alters what the lambda receives.
 */
package com.jalmevel.mxdiningv2.home.ui

import androidx.lifecycle.Observer

// Forwards every change to the handler; type tells which screen registered it.
class HomeNavigationObserver(
    val handler: (Any?) -> Unit,
    val type: Int
) : Observer<Any?> {

    /**
     * Runs the handler synchronously for each value it is given, null included, and exceptions
     * from the handler are not caught here.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                handler.invoke(value)
            }
            1 -> {
                handler.invoke(value)
            }
            2 -> {
                handler.invoke(value)
            }
            3 -> {
                handler.invoke(value)
            }
            4 -> {
                handler.invoke(value)
            }
            5 -> {
                handler.invoke(value)
            }
            6 -> {
                handler.invoke(value)
            }
            7 -> {
                handler.invoke(value)
            }
            // There is no arm for 8, so type 8 falls to else, which makes the same call, and its
            // behavior matches every other type.
            9 -> {
                handler.invoke(value)
            }
            10 -> {
                handler.invoke(value)
            }
            11 -> {
                handler.invoke(value)
            }
            12 -> {
                handler.invoke(value)
            }
            13 -> {
                handler.invoke(value)
            }
            14 -> {
                handler.invoke(value)
            }
            15 -> {
                handler.invoke(value)
            }
            16 -> {
                handler.invoke(value)
            }
            17 -> {
                handler.invoke(value)
            }
            18 -> {
                handler.invoke(value)
            }
            19 -> {
                handler.invoke(value)
            }
            20 -> {
                handler.invoke(value)
            }
            21 -> {
                handler.invoke(value)
            }
            22 -> {
                handler.invoke(value)
            }
            23 -> {
                handler.invoke(value)
            }
            24 -> {
                handler.invoke(value)
            }
            25 -> {
                handler.invoke(value)
            }
            26 -> {
                handler.invoke(value)
            }
            27 -> {
                handler.invoke(value)
            }
            28 -> {
                handler.invoke(value)
            }
            else -> {
                // Reached for 8 and for any type below 0 or above 28.
                handler.invoke(value)
            }
        }
    }
}
