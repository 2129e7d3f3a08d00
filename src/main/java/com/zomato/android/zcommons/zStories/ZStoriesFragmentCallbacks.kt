package com.zomato.android.zcommons.zStories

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
}
