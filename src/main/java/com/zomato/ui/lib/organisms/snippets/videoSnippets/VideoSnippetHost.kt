package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo

/** A view that plays a video whose place (PlaybackInfo) its host keeps across rebinds. */
interface VideoSnippetHost {
    fun getPlaybackInfo(): PlaybackInfo?

    fun setPlaybackInfo(playbackInfo: PlaybackInfo?) {}

    fun releasePlayback() {}

    fun setResetPlaybackInfoListener(resetPlaybackInfo: () -> Unit) {}
}
