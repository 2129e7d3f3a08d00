package com.zomato.android.zcommons.utils

import android.os.SystemClock

/**
 * Times the send button's loader of a media preview: it runs for the duration its caller hands
 * over (the video's length, as text), from the moment the timer starts.
 */
object DurationChecker {

    var loaderStartedAt: Long = 0L
        private set
    var loaderDuration: Long = 0L
        private set

    fun startTimerForSendButtonLoader(duration: String) {
        loaderDuration = duration.toLongOrNull() ?: 0L
        loaderStartedAt = SystemClock.elapsedRealtime()
    }
}
