/*
 * Makes a new Handler on each invoke, tied to the calling thread's Looper.
 */
package com.zomato.library.locations.address.v2.repo

import android.os.Handler

internal object HandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return Handler()
    }
}
