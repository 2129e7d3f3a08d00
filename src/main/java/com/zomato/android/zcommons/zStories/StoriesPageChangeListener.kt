/*
 * Sends a tracking event each time the stories ViewPager selects a page, telling a backward move
 * from a forward one by comparing against the activity's last position. The activity owns the
 * state: suppressTracking skips one event and lastPosition holds the previous page. Both are
 * updated here after every selection.
 */
package com.zomato.android.zcommons.zStories

import androidx.viewpager.widget.ViewPager
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher

class StoriesPageChangeListener(private val activity: ZStoriesActivity) :
    ViewPager.SimpleOnPageChangeListener() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // No op
    }

    override fun onPageScrollStateChanged(state: Int) {
        // No op
    }

    override fun onPageSelected(position: Int) {

        // Scroll tracking
        if (!activity.suppressTracking) {
            // Moving to a lower index sends "tap", and an equal or higher index sends "tap1"; for
            // example, 3 to 2 sends "tap" and 2 to 3 sends "tap1". Nothing is sent when
            // RequestHeaders.provider is null; otherwise the provider's flush runs before the
            // event.
            if (activity.lastPosition > position) {
                RequestHeaders.provider?.apply {
                    this.flush()
                    TrackingDispatcher.trackEvent(
                        activity.currentPiggyback?.trackingDataProvider,
                        "tap",
                        null,
                        null,
                        null
                    )
                }

            } else {
                RequestHeaders.provider?.apply {
                    this.flush()
                    TrackingDispatcher.trackEvent(
                        activity.currentPiggyback?.trackingDataProvider,
                        "tap1",
                        null,
                        null,
                        null
                    )
                }
            }
        }
        // Cleared after every selection, so setting it suppresses only the next one.
        activity.suppressTracking = false
        // Stored last, so the next selection compares against this page.
        activity.lastPosition = position
    }
}
