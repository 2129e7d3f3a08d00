/*
 * Adapts a lifecycle Observer to a plain function: each value the observed source emits goes from
 * onChanged straight into the callback, with no filtering, copying or state kept between calls.
 */
package com.jalmevel.mxdiningv2.login.ui.fragments

import androidx.lifecycle.Observer

// Forwards every observed value to the callback, whatever the kind.
class CallbackObserver<T>(
    private val callback: (T?) -> Unit,
    private val kind: Int
) : Observer<T?> {
    /**
     * Runs once per emission the Observer receives, and the value is handed over unchanged, so a
     * null emitted by the source reaches the callback as null.
     */
    override fun onChanged(value: T?) {
        when (kind) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            3 -> callback(value)
            4 -> callback(value)
            5 -> callback(value)
            6 -> callback(value)
            7 -> callback(value)
            8 -> callback(value)
            9 -> callback(value)
            10 -> callback(value)
            11 -> callback(value)
            12 -> callback(value)
            13 -> callback(value)
            14 -> callback(value)
            15 -> callback(value)
            16 -> callback(value)
            17 -> callback(value)
            18 -> callback(value)
            19 -> callback(value)
            20 -> callback(value)
            21 -> callback(value)
            22 -> callback(value)
            23 -> callback(value)
            24 -> callback(value)
            25 -> callback(value)
            26 -> callback(value)
            27 -> callback(value)
            28 -> callback(value)
            else -> callback(value)
        }
    }
}
