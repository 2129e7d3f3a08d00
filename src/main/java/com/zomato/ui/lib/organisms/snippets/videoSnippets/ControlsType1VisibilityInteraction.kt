/*
 * Wraps another VideoViewInteraction and, after forwarding each of the four visibility updates to
 * it, applies the same visibility rule to the Type1 control views. Events not overridden go only
 * to the delegate through DelegatingVideoViewInteraction. Because the delegate runs first, the
 * views end in the state this class sets even if the delegate also changed them.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import android.view.View
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.DelegatingVideoViewInteraction
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction

class ControlsType1VisibilityInteraction(
    delegate: VideoViewInteraction,
    val type: ZVideoSelectiveControlsType1
) : DelegatingVideoViewInteraction(delegate) {

    override fun updateControlsVisibility() {
        super.updateControlsVisibility()
        type.controlsGroup?.run {
            // Example: fullScreenVisibility equal to View.INVISIBLE gives GONE here, so the
            // group's space collapses rather than being kept.
            visibility = if (type.videoVM?.fullScreenVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    override fun updateMuteVisibility() {
        super.updateMuteVisibility()
        type.muteButton?.run {
            visibility = if (type.videoVM?.muteVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    override fun updateFullScreenVisibility() {
        super.updateFullScreenVisibility()
        type.fullScreenButton?.run {
            visibility = if (type.videoVM?.expandVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    override fun updatePlayVisibility() {
        // Same order as the other overrides: the delegate is called first, then the play button is
        // set.
        super.updatePlayVisibility()
        type.playButton?.run {
            visibility =
                if (type.videoVM?.controlsVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

}
