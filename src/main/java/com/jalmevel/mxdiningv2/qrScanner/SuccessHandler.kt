/*
 * Play Services task success listener that passes each result straight to callback. Every kind
 * value behaves the same way.
 */
package com.jalmevel.mxdiningv2.qrScanner

import com.google.android.gms.tasks.OnSuccessListener

class SuccessHandler(private val callback: Function1<in Any?, Unit>, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                callback.invoke(result)
                return
            }
        }
        callback.invoke(result)
    }
}
