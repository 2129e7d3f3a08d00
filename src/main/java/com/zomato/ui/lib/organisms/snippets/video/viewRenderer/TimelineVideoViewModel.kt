/*
 * A controls view model for timeline snippets whose controls always auto-hide. Its show-controls
 * action is a TimelineDelayedAction built on this model, and its hide-controls action updates
 * progress.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import com.zomato.ui.lib.organisms.snippets.timeline.TimelineDelayedAction
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.PlaceholderVideoControlsVM
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZVideoTextSnippetType2
import java.lang.ref.WeakReference

class TimelineVideoViewModel(weakReference: WeakReference<out ZVideoTextSnippetType2.VideoTextSnippetInteraction?>?) : PlaceholderVideoControlsVM(weakReference) {

    override fun getAutoHideControls(): Boolean = true
    /**
     * Start and pause both only toggle mute, so two calls in a row bring back the earlier mute
     * state.
     */
    override fun pausePlayback() {
        toggleMute()
    }

    override fun startPlayback() {
        toggleMute()
    }

    val timelineRunnable = TimelineDelayedAction(this, 2)
    val carouselRunnable = Runnable { updateProgress() }
    override fun getShowControlsAction() : Runnable?  = timelineRunnable
    override fun getHideControlsAction() : Runnable?  = carouselRunnable

}
