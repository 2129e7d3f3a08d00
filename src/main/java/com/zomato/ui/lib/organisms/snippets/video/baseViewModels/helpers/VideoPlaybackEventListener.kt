/*
 * Extends the ExoPlayer event listener with higher-level playback notices: end of playback, errors
 * answered with a Boolean, and loading, buffering and playing changes. It also holds a settable
 * tracking callback that takes video data, a Long and a String.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import com.google.android.exoplayer2.ExoPlaybackException
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ExoPlayerEventListener

interface VideoPlaybackEventListener : ExoPlayerEventListener {
    fun videoPlaybackEnded()
    fun onPlayerError2(error: ExoPlaybackException): Boolean
    fun onLoadingChanged2(isLoading: Boolean)
    fun onBufferingChanged(isBuffering: Boolean)
    fun onPlayingChanged(isPlaying: Boolean)

    // Callback for tracking
    var onTrackingCallback: ((BaseVideoData, Long, String) -> Unit)?
}
