/*
 * Builds a Handler whose messages are asynchronous, so synchronization barriers on the looper's
 * queue do not hold them back.
 */
package com.zomato.commons.helpers

import android.os.Build
import android.os.Handler
import android.os.Looper

object HandlerFactory {
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler.createAsync(looper)!!
        } else {
            // Async handler constructor is only reachable through reflection before API 28
            val ctor =
                Handler::class.java.getConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )
            // Passing true as the third argument marks messages async, and a null callback leaves
            // handling to handleMessage.
            ctor.newInstance(looper, null, true)!!
        }
    }
}
