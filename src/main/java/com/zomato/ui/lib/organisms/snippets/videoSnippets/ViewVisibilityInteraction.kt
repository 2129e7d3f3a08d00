/*
 * Supplies the default VideoViewInteraction for a ZVideoSelectiveControlsRailView, used when its
 * player container offers no interaction to wrap. Only the four update methods act. Each shows one
 * rail view when its paired videoVM field equals View.VISIBLE and hides it with GONE otherwise,
 * and all event callbacks are empty.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import android.view.View
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction

class ViewVisibilityInteraction(val videoView: ZVideoSelectiveControlsRailView) :
    VideoViewInteraction {
    override fun onPlayClicked() {}

    override fun updateControlsVisibility() {
        // Reads the rail view's videoVM at call time, so the result follows whatever VM it holds
        // now; a null VM hides the group.
        videoView.controlsGroup?.run {
            visibility = if (videoView.videoVM?.fullScreenVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    override fun updateMuteVisibility() {
        videoView.muteButton?.run {
            visibility = if (videoView.videoVM?.muteVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    override fun onSeekEnded() {}

    override fun updateFullScreenVisibility() {
        videoView.fullScreenButton?.run {
            visibility = if (videoView.videoVM?.expandVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    override fun onControlsShown() {}

    override fun updatePlayVisibility() {
        // Play keys on controlsVisibility, the same rule setData uses in the rail view, so both
        // paths agree.
        videoView.playButton?.run {
            visibility =
                if (videoView.videoVM?.controlsVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    override fun onMuteToggled() {}

    override fun onVideoPrepared() {}

    override fun onBufferingEnded() {}

    override fun onVideoError() {}

    override fun onQualityChanged() {}

    override fun onVolumeChanged() {}

    override fun onAdStarted() {}

    override fun onBufferingStarted() {}
    override fun onShareClicked() {
    }

    override fun onCastClicked() {
    }

    override fun onSeekPositionChanged() {
    }
}
