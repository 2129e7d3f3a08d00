/*
 * Wraps a callback as an androidx lifecycle Observer of untyped values. A caseIndex is stored per
 * instance and switched on in onChanged, yet each branch hands the value to the handler unchanged,
 * so two instances with different indices behave alike for the same input.
 */
package com.jalmevel.mxdiningv2.home.ui

import androidx.lifecycle.Observer

/** Forwards every observed value to [handler]. */
class HomeSecondaryEventObserver(private val handler: (Any?) -> Unit, private val caseIndex: Int) : Observer<Any?> {
    /**
     * Runs for each value the observed source emits and returns nothing; any effect comes only
     * from the handler itself.
     */
    override fun onChanged(value: Any?) {
        // Branches 0 through 28 and else all resolve to handler(value): caseIndex 0, 17 or -1 each
        // forward the same value once.
        when (caseIndex) {
            0 -> {
                handler(value)
            }
            1 -> {
                handler(value)
            }
            2 -> {
                handler(value)
            }
            3 -> {
                handler(value)
            }
            4 -> {
                handler(value)
            }
            5 -> {
                handler(value)
            }
            6 -> {
                handler(value)
            }
            7 -> {
                handler(value)
            }
            8 -> {
                handler(value)
            }
            9 -> {
                handler(value)
            }
            10 -> {
                handler(value)
            }
            11 -> {
                handler(value)
            }
            12 -> {
                handler(value)
            }
            13 -> {
                handler(value)
            }
            14 -> {
                handler(value)
            }
            15 -> {
                handler(value)
            }
            16 -> {
                handler(value)
            }
            17 -> {
                handler(value)
            }
            18 -> {
                handler(value)
            }
            19 -> {
                handler(value)
            }
            20 -> {
                handler(value)
            }
            21 -> {
                handler(value)
            }
            22 -> {
                handler(value)
            }
            23 -> {
                handler(value)
            }
            24 -> {
                handler(value)
            }
            25 -> {
                handler(value)
            }
            26 -> {
                handler(value)
            }
            27 -> {
                handler(value)
            }
            28 -> {
                handler(value)
            }
            else -> {
                // Covers every index not listed above with the same forwarding call.
                handler(value)
            }
        }
    }
}
