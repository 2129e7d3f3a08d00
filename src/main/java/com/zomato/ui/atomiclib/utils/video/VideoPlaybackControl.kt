package com.zomato.ui.atomiclib.utils.video

import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetHost

/**
 * A video view that its host plays and pauses and whose place it keeps across rebinds; the view
 * calls the host's reset listener when its video ends. A pager of such pages (image-text v2 type 67)
 * reaches each page as a VideoSnippetHost.
 */
interface VideoPlaybackControl : VideoSoundControl, VideoSnippetHost {
    fun play()
    fun pause()
    override fun getPlaybackInfo(): PlaybackInfo?
    fun updatePlaybackInfo(info: PlaybackInfo)
    override fun setPlaybackInfo(playbackInfo: PlaybackInfo?) {
        playbackInfo?.let { updatePlaybackInfo(it) }
    }
    override fun setResetPlaybackInfoListener(resetPlaybackInfo: () -> Unit)
    fun removeResetPlaybackInfoListener()
}
