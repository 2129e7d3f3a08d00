/*
 * Implements the video view callbacks for a ZVideoSelectiveControlsType1 by mapping four
 * visibility fields of its videoVM onto its controls group, mute, full screen and play buttons.
 * Every event callback is empty. Each update reads the VM at call time, so it reflects the VM
 * fields as they are when it is called.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import android.view.View
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction

class ControlsType1ViewInteraction(
    val type: ZVideoSelectiveControlsType1
) : VideoViewInteraction {
    /**
     * Event callbacks here do nothing; only the four update methods touch views.
     */
    override fun onPlayClicked() {}

    /**
     * Only View.VISIBLE passes through: INVISIBLE, GONE or a null videoVM all give GONE, and a
     * null controlsGroup skips the update entirely.
     */
    override fun updateControlsVisibility() {
        type.controlsGroup?.run {
            visibility = if (type.videoVM?.fullScreenVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    override fun updateMuteVisibility() {
        type.muteButton?.run {
            visibility = if (type.videoVM?.muteVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    override fun onSeekEnded() {}

    override fun updateFullScreenVisibility() {
        type.fullScreenButton?.run {
            visibility = if (type.videoVM?.expandVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    override fun onControlsShown() {}

    /**
     * The play button follows controlsVisibility, so any state that hides the controls also hides
     * play.
     */
    override fun updatePlayVisibility() {
        type.playButton?.run {
            visibility =
                if (type.videoVM?.controlsVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    override fun onMuteToggled() {}

    override fun onVideoPrepared() {}

    override fun onBufferingEnded() {}

    override fun onBufferingStarted() {}

    override fun onVideoError() {}

    override fun onQualityChanged() {}

    override fun onVolumeChanged() {}

    override fun onAdStarted() {}

    override fun onShareClicked() {
    }

    override fun onCastClicked() {
    }

    override fun onSeekPositionChanged() {
    }

}
