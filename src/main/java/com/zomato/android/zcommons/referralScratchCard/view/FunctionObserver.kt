/*
 * Adapts a plain function into a LiveData Observer, passing each value, null included, straight to
 * the callback.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import androidx.lifecycle.Observer

class FunctionObserver(
        private val callback: (Any?) -> Unit
): Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
