package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo

interface VideoSnippetHost {
    fun getPlaybackInfo(): PlaybackInfo

    fun setPlaybackInfo(playbackInfo: PlaybackInfo?) {}

    fun releasePlayback() {}

    fun setResetPlaybackInfoListener(resetPlaybackInfo: () -> Unit) {}
}
