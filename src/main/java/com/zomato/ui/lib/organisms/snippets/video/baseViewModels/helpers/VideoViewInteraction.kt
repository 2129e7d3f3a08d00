package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

/**
 * What a video's view model tells the views around the player as playback and its own state
 * change (controls shown or hidden, buffering, time, mute, visibility of each control, stroke),
 * so each view can update what it shows. Each does nothing unless the view overrides it.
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

    fun onPlayClicked() {}

    fun updateControlsVisibility() {}

    fun updateMuteVisibility() {}

    fun onSeekEnded() {}

    fun updateFullScreenVisibility() {}

    fun onControlsShown() {}

    fun updatePlayVisibility() {}

    fun onMuteToggled() {}

    fun onVideoPrepared() {}

    fun onBufferingEnded() {}

    fun onBufferingStarted() {}

    fun onVideoError() {}

    fun onQualityChanged() {}

    fun onAdStarted() {}

    fun onShareClicked() {}

    fun onCastClicked() {}

    fun onSeekPositionChanged() {}

    fun onHostVisibleChanged() {}

    fun onVisibilityStateChanged() {}

    fun onBufferingUpdated() {}

    fun onTimeUpdated() {}

    fun onTimeTextChanged() {}

    fun onControlsVisibilityChanged() {}

    fun onSeekbarChanged() {}

    fun onPlaybackStateChanged() {}

    fun onMuteVisibilityChanged() {}

    fun onFullScreenVisibilityChanged() {}

    fun onSeekbarVisibilityChanged() {}

    fun onExpandVisibilityChanged() {}

    fun onStrokeChanged() {}

    fun onCornerRadiusChanged() {}
}
