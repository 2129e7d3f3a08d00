package com.zomato.android.zmediakit.video.helper.viewhelper

/** A video view's playback; a tap pauses it or prepares and plays it. */
open class VideoViewHelper(@JvmField val playerVm: VideoPlayerViewModel) {
    fun prepareForPlayback() = playerVm.prepare()
}
