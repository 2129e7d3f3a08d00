/*
 * Wraps the container's interaction delegate. For playback start, text updates and mute changes,
 * it first calls the delegate and then syncs the snippet's time label and mute button with the
 * view model.
 */
package com.zomato.ui.lib.organisms.snippets.media

import android.view.View

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.DelegatingVideoViewInteraction
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction

class MediaVideoViewInteraction(
    delegate: VideoViewInteraction,
    private val mediaView: MediaSnippetType1VideoView
) : DelegatingVideoViewInteraction(delegate) {

    override fun onPlaybackStarted() {
        super.onPlaybackStarted()
        mediaView.seekbarTime.setVisibility(
            if (mediaView.videoVM?.seekbarVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        )
        // After the label's visibility is updated, the view model is asked to refresh its helper
        // state.
        mediaView.videoVM?.updateHelperState()
    }

    override fun onTextUpdated() {
        super.onTextUpdated()
        mediaView.seekbarTime?.text = mediaView.videoVM?.timeText
    }

    override fun onMuteChanged() {
        super.onMuteChanged()
        mediaView.muteButton.setVisibility(
            if (mediaView.videoVM?.muteVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        )
    }
}
