package com.google.android.gms.common.api.internal

import android.content.Context
import com.zomato.zimageloader.ImageLoaderCommunicator

/**
 * The one holder of what the app hands the kits at start: its context (a) and itself as their
 * communicator (b). The kits read both back through q.a().
 */
class q private constructor() {
    @JvmField
    var a: Context? = null

    @JvmField
    var b: ImageLoaderCommunicator? = null

    /** The communicator, read before a kit builds a request of its own. */
    fun b(): ImageLoaderCommunicator? = b

    companion object {
        private val instance = q()

        @JvmStatic
        fun a(): q = instance
    }
}
