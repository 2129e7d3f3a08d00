/*
 * Adapts a plain function to the Observer interface, passing each emitted value to it.
 */
package com.zomato.library.locations.address.v2.views

import androidx.lifecycle.Observer

class FunctionObserver<T>(
    val kind: Int,
    val function: (Any?) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        // Every branch, including the else that catches kind 3, calls function with the value, so
        // kind has no effect on behaviour.
        when (kind) {
            0 -> function(value)
            1 -> function(value)
            2 -> function(value)
            4 -> function(value)
            5 -> function(value)
            6 -> function(value)
            7 -> function(value)
            8 -> function(value)
            9 -> function(value)
            10 -> function(value)
            11 -> function(value)
            12 -> function(value)
            13 -> function(value)
            else -> function(value)
        }
    }
}
