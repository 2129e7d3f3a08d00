package com.zomato.chatsdk.chatcorekit.utils

import android.util.Log

/** Logs a failure the chat kit met, with the stack of the place that met it. */
object ChatErrorLogger {

    private const val TAG = "ChatSdk"

    @JvmStatic
    fun logError() {
        Log.e(TAG, "Chat SDK error", Throwable())
    }
}
