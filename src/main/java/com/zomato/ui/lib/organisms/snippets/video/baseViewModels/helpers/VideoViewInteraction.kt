package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

/**
 * What a video view is told as its player moves through playback, so it can update its own
 * controls. Each does nothing unless the view overrides it.
 */
interface VideoViewInteraction {
    fun showControls() {}

    fun hideControls() {}

    fun refresh() {}

    fun updateBuffering() {}

    fun onPlaybackStarted() {}

    fun onMuteChanged() {}

    fun onTextUpdated() {}

    fun onRelease() {}

    fun onStop() {}

    fun onAttach() {}

    fun onDetach() {}

    fun onResume() {}

    fun onPause() {}

    fun onEnded() {}

    fun onError() {}

    fun onRetry() {}

    fun onFullscreenChanged() {}

    fun onReady() {}

    fun onBuffering() {}

    fun onSeek() {}

    fun onVolumeChanged() {}

    fun onClear() {}
}
