package com.google.android.gms.common.api.internal

import android.content.Context
import com.zomato.zimageloader.ImageLoaderCommunicator

/**
 * The one holder of what the app hands the kits at start: its context and itself as their
 * communicator. The kits read both back through getInstance().
 */
class AppCommunicatorHolder private constructor() {
    @JvmField
    var context: Context? = null

    @JvmField
    var communicator: ImageLoaderCommunicator? = null

    /** The communicator, read before a kit builds a request of its own. */
    fun getCommunicator(): ImageLoaderCommunicator? = communicator

    companion object {
        private val instance = AppCommunicatorHolder()

        @JvmStatic
        fun getInstance(): AppCommunicatorHolder = instance
    }
}
