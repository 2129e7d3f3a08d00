package com.zomato.library.locations.address.v2.views

import androidx.lifecycle.Observer

/**
 * Passes every emitted value to function unchanged.
 */
class FunctionObserver2(private val kind: Int,
                        private val function: Function1<Any?, Unit>) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // Every kind, including unknown ones, makes the same call, so kind never changes the
        // outcome.
        when (kind) {
            0 -> function.invoke(o)
            1 -> function.invoke(o)
            2 -> function.invoke(o)
            3 -> function.invoke(o)
            4 -> function.invoke(o)
            5 -> function.invoke(o)
            6 -> function.invoke(o)
            7 -> function.invoke(o)
            8 -> function.invoke(o)
            9 -> function.invoke(o)
            10 -> function.invoke(o)
            11 -> function.invoke(o)
            12 -> function.invoke(o)
            13 -> function.invoke(o)
            14 -> function.invoke(o)
            else -> function.invoke(o)
        }
    }
}
