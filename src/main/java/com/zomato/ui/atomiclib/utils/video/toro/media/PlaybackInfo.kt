package com.zomato.ui.atomiclib.utils.video.toro.media

import java.io.Serializable

/** Where a video was when it stopped: its window and position (ms); -1 when it has not played. */
open class PlaybackInfo @JvmOverloads constructor(
    var resumeWindow: Int = INDEX_UNSET,
    var resumePosition: Long = TIME_UNSET
) : Serializable {

    fun reset() {
        resumeWindow = INDEX_UNSET
        resumePosition = TIME_UNSET
    }

    companion object {
        const val INDEX_UNSET = -1
        const val TIME_UNSET = -1L
    }
}
