/*
 * Counts an aero bar impression at most once per session in the cool-down cache, then sends an
 * impression tracking event. An entry already tagged with the current session ends the call early,
 * with no write and no event. An entry from another session gets its count bumped, its impression
 * time set in epoch seconds, its tap time reset and the new session stored. A missing entry is
 * created from the id, the current time and the session.
 */
package com.zomato.android.zcommons.aerobar

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.library.zomato.jumbo2.pref.JumboPreferenceManager

object AeroBarImpressionTracker {
    @JvmStatic
    fun trackImpression(data: AeroBarData?) {
        // Null data, or a null or empty id, does nothing: no cache write and no event.
        if (data != null && !data.getId().isNullOrEmpty()) {
            // Get current session ID
            val sessionId = JumboPreferenceManager.getInstance().getPreferences()
                .getString("session_id", "")

            // Get existing impression data, loading the cool-down cache first if it isn't there yet
            if (AeroBarCacheHelper.coolDownDataMap == null) {
                // The cache is filled synchronously only while its map is null. If it is still
                // null afterwards, the lookup yields null and a new entry is written.
                AeroBarCacheHelper.populateCacheBlocking()
            }
            val impressionData = AeroBarCacheHelper.coolDownDataMap?.get(data.getId())

            if (impressionData != null) {
                // If session hasn't changed, don't update
                if (impressionData.getSessionId() == sessionId) {
                    // The same session means this impression was already counted, so this return
                    // also skips the event.
                    return
                }

                // Update with new values and save
                impressionData.setImpressionCount(impressionData.getImpressionCount() + 1)
                // The time is stored in seconds: 5,500 ms since the epoch is saved as 5.
                impressionData.setImpressionTimeStamp(System.currentTimeMillis() / 1000)
                impressionData.setTapTimeStamp(0L)
                impressionData.setSessionId(sessionId!!)
                AeroBarCacheHelper.putCoolDownData(impressionData)
            } else {
                // Create and save new impression data
                val newData = AeroBarCoolDownData(
                    data.getId(),
                    System.currentTimeMillis() / 1000,
                    0L,
                    1,
                    0,
                    sessionId!!
                )
                AeroBarCacheHelper.putCoolDownData(newData)
            }

            // Track impression event if provider is available
            RequestHeaders.provider?.let {
                it.getTrackingProvider()
                val position = data.getItemPositionInStack()
                // The event is sent only when RequestHeaders.provider is non-null. It carries the
                // card's stack position under the var3 key.
                val initialData = hashMapOf("var3" to position)
                TrackingDispatcher.trackEvent(
                    data,
                    "impression",
                    initialData,
                    null,
                    null
                )
            }
        }
    }
}
