/*
 * Adapts a one-argument function into a LiveData Observer, passing each emitted value, null
 * included, straight to the function.
 */
package com.zomato.library.locations.address.v2.views

import androidx.lifecycle.Observer

class FunctionObserver2(private val kind: Int,
                        private val function: Function1<Any?, Unit>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Every branch, including the fallback for kinds outside 0 to 14, makes the same call, so
        // kind never changes what happens.
        when (kind) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            6 -> function.invoke(value)
            7 -> function.invoke(value)
            8 -> function.invoke(value)
            9 -> function.invoke(value)
            10 -> function.invoke(value)
            11 -> function.invoke(value)
            12 -> function.invoke(value)
            13 -> function.invoke(value)
            14 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }
}
