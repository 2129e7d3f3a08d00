/*
 * Adapts a plain lambda into a LiveData Observer of Any?, passing each emitted value straight to
 * the callback.
 */
package com.zomato.library.locations.address.activity

import androidx.lifecycle.Observer

class FunctionObserver(
    private val callback: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        callback(value)
    }
}
