/*
 * Used when the container has no delegate. It makes the same time-label and mute-button updates as
 * MediaVideoViewInteraction, with nothing to forward them to.
 */
package com.zomato.ui.lib.organisms.snippets.media

import android.view.View

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction

class MediaViewInteractionFallback(
    private val mediaView: MediaSnippetType1VideoView
) : VideoViewInteraction {

    override fun onPlaybackStarted() {
        mediaView.seekbarTime.setVisibility(
            if (mediaView.videoVM?.seekbarVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        )
        mediaView.videoVM?.updateHelperState()
    }

    override fun onMuteChanged() {
        mediaView.muteButton.setVisibility(
            if (mediaView.videoVM?.muteVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        )
    }

    override fun onTextUpdated() {
        // With no view model the label text is set to null.
        mediaView.seekbarTime?.text = mediaView.videoVM?.timeText
    }

    /**
     * The remaining lifecycle and playback callbacks are empty, so the snippet view is not changed
     * on release, pause, end, error or the other events below.
     */
    override fun onRelease() {}

    override fun onStop() {}

    override fun onAttach() {}

    override fun onDetach() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onEnded() {}

    override fun onError() {}

    override fun onRetry() {}

    override fun onFullscreenChanged() {}

    override fun onReady() {}

    override fun onBuffering() {}

    override fun onSeek() {}

    override fun onVolumeChanged() {}

    override fun onClear() {}
}
