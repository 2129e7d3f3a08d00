package com.zomato.ui.lib.organisms.snippets.videoSnippets

import android.view.View
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.DelegatingVideoViewInteraction
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction

/**
 * Passes each call on to the player's own interaction, then shows or hides the buttons of a rail
 * video (controls group, mute, full screen, play) as its view model says.
 */
class VideoHostCallbacks(
    delegate: VideoViewInteraction,
    val videoView: ZVideoSelectiveControlsRailView
) : DelegatingVideoViewInteraction(delegate) {

    override fun updateControlsVisibility() {
        super.updateControlsVisibility()
        videoView.controlsGroup?.visibility = visibleOrGone(videoView.videoVM?.fullScreenVisibility)
    }

    override fun updateMuteVisibility() {
        super.updateMuteVisibility()
        videoView.muteButton?.visibility = visibleOrGone(videoView.videoVM?.muteVisibility)
    }

    override fun updateFullScreenVisibility() {
        super.updateFullScreenVisibility()
        videoView.fullScreenButton?.visibility = visibleOrGone(videoView.videoVM?.expandVisibility)
    }

    override fun updatePlayVisibility() {
        super.updatePlayVisibility()
        videoView.playButton?.visibility = visibleOrGone(videoView.videoVM?.controlsVisibility)
    }

    private fun visibleOrGone(visibility: Int?) = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
}
