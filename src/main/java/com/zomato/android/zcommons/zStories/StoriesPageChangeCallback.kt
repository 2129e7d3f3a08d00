/*
 * On each page selection, the activity first sends a tracking event for the new page, unless
 * tracking is skipped. It then records the position, shows that story, flags the change as
 * handled, and cancels both its timers. Moving back sends "tap1", and moving forward or staying
 * sends "tap". Each event carries the page's tracking data and the source id as var3. The page's
 * entry in storiesData must be a ZStoriesCollectionData, or the cast throws.
 */
package com.zomato.android.zcommons.zStories

import androidx.viewpager2.widget.ViewPager2

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

internal class StoriesPageChangeCallback(private val activity: ZStoriesActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.apply {
            if (!skipTracking) {
                val storiesData = storiesData
                // Compares against the old position before it is overwritten below: from 3 to 2
                // sends "tap1", and from 3 to 4 sends "tap".
                if (currentPosition > position) {
                    RequestHeaders.provider?.let {
                        it.getTracker()
                        TrackingDispatcher.trackEvent(
                            BaseTrackingData.getBaseTrackingDataObject((storiesData[position] as ZStoriesCollectionData).trackingDataList),
                            "tap1", mapOf("var3" to sourceId), null, null
                        )
                    }
                } else {
                    RequestHeaders.provider?.let {
                        it.getTracker()
                        TrackingDispatcher.trackEvent(
                            BaseTrackingData.getBaseTrackingDataObject((storiesData[position] as ZStoriesCollectionData).trackingDataList),
                            "tap", mapOf("var3" to sourceId), null, null
                        )
                    }
                }
            }
            // Must come after the comparison above, which needs the previous value.
            currentPosition = position
            showNextStory(position)
            isPageChangeHandled = true
            // The old page's timers stop here, after the new story is shown.
            autoAdvanceTimer.cancel(); progressTimer.cancel()
        }
    }
}
