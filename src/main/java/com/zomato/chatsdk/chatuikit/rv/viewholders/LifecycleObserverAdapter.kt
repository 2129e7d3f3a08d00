/*
 * Turns a Kotlin lambda into a LiveData Observer that calls it with each changed value.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import androidx.lifecycle.Observer

class LifecycleObserverAdapter<T>(val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
