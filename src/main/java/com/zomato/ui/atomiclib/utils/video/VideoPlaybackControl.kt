package com.zomato.ui.atomiclib.utils.video

import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo

/**
 * A video view that its host plays and pauses and whose place it keeps across rebinds; the view
 * calls the host's reset listener when its video ends.
 */
interface VideoPlaybackControl : VideoSoundControl {
    fun play()
    fun pause()
    fun getPlaybackInfo(): PlaybackInfo?
    fun updatePlaybackInfo(info: PlaybackInfo)
    fun setResetPlaybackInfoListener(resetPlaybackInfo: () -> Unit)
    fun removeResetPlaybackInfoListener()
}
