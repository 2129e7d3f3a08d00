package com.zomato.ui.atomiclib.utils.video.toro

/** Argument checks of the video players. */
object ToroChecks {
    /** The value, or a NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
