package com.zomato.android.zcommons.zStories

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

interface ZStoriesFragmentCallbacks {
    fun trackView(trackingData: BaseTrackingData?)
    fun trackSwipe(trackingData: BaseTrackingData?)
    fun trackEvent(trackingData: BaseTrackingData?, actionText: String?)
    fun pauseStory()
    /**
     * Defaults to true, so a bare call pauses.
     */
    fun setPausedState(paused: Boolean? = true)
    /**
     * isEnded defaults to false; every argument may be null.
     */
    fun onStoryResumed(timeSpentInBackground: Long?, isEnded: Boolean? = false, pauseTimeData: BaseTrackingData?)
    fun onStoryCompleted()
    fun getCurrentPosition(): Int
    fun onClose()
    /** A tap on a page's left part: the previous page. */
    fun onPreviousTapped()
    /** A tap on a page's right part: the next page. */
    fun onNextTapped()
    fun onStoryButtonClicked(buttonData: ButtonData?)
    /** A long press held the page: the host stops moving on by itself. */
    fun onNavigationRequested()
    fun pauseDefault()
    /** Restarts the host's progress, for a page that runs [durationMs] when given. */
    fun resumeDefault(durationMs: Long? = null, trackingData: BaseTrackingData? = null)
    /** The host runs the page's timer: [durationMs] long. */
    fun startStoryTimer(durationMs: Long, trackingData: BaseTrackingData?)
}
