/*
 * Adapts a lambda to a LiveData Observer, passing each emitted value straight through.
 */
package com.zomato.library.locations.bottomsheet

import androidx.lifecycle.Observer

class CallbackObserver<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = callback(value)
}
