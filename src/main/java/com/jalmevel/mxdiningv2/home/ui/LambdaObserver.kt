/*
 * Adapts a plain lambda into a LiveData Observer, passing each emitted value on unchanged.
 */
package com.jalmevel.mxdiningv2.home.ui

import androidx.lifecycle.Observer

class LambdaObserver<T>(
    private val callBack: (T) -> Unit
) : Observer<T> {

    override fun onChanged(data: T) {
        callBack(data)
    }
}
