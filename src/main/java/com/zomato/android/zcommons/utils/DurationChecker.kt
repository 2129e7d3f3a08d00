package com.zomato.android.zcommons.utils

import android.os.Handler
import android.os.Looper

/**
 * The send button's loader while a picked video plays in its preview: it shows from a start until
 * the video's duration (in milliseconds, as text) has passed; a new start replaces the last one.
 */
object DurationChecker {

    @Volatile
    var isLoaderShowing = false
        private set

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val stopLoader = Runnable { isLoaderShowing = false }

    fun startTimerForSendButtonLoader(duration: String) {
        handler.removeCallbacks(stopLoader)
        isLoaderShowing = true
        handler.postDelayed(stopLoader, duration.toLongOrNull() ?: 0L)
    }
}
