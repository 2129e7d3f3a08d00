/*
 * Delegating visibility wrapper for the Type2 controls that adds local handling only for the
 * controls group and mute button, each after forwarding to the delegate. Full screen and play
 * updates, along with all events, go to the delegate alone.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import android.view.View
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.DelegatingVideoViewInteraction
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction

class ControlsType2VisibilityInteraction(
    delegate: VideoViewInteraction,
    val type: ZVideoSelectiveControlsType2
) : DelegatingVideoViewInteraction(delegate) {

    override fun updateControlsVisibility() {
        super.updateControlsVisibility()

        // A null videoVM compares unequal to View.VISIBLE, so the group becomes GONE; a null
        // controlsGroup skips the assignment.
        type.controlsGroup?.run {
            visibility = if (type.videoVM?.fullScreenVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    override fun updateMuteVisibility() {
        super.updateMuteVisibility()
        type.muteButton?.run {
            visibility = if (type.videoVM?.muteVisibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

}
