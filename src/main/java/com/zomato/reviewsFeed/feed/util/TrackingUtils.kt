/*
 * Sends "tap" tracking events through TrackingDispatcher. trackShowRestaurant goes through
 * addCommonPayloadAndTrack, which first merges an extra payload into each event's JSON
 * commonPayload. trackDismiss builds its own single event and sends it directly. Nothing is sent
 * while RequestHeaders.provider is null.
 */
package com.zomato.reviewsFeed.feed.util

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData

object TrackingUtils {

    fun addCommonPayloadAndTrack(commonPayload: HashMap<String, String>, trackingDataList: List<TrackingData>?) {

        // Each entry's commonPayload is parsed as a JSON map, and the extra keys are merged in,
        // winning on clashes. For example, {"var1":"a","x":"1"} plus {"var1":"showRestaurant"}
        // gives {"var1":"showRestaurant","x":"1"}. When parsing yields null, the entry passes
        // through unchanged. The TrackingData objects are updated in place.
        val trackingDataListWithCommonPayload = trackingDataList?.map { trackingData ->
            val incomingYumJson = MxDiningHelper.parseJson(HashMap::class.java, trackingData.commonPayload)
                    as HashMap<String, String>?
            incomingYumJson?.let {
                incomingYumJson.putAll(commonPayload)
                trackingData.commonPayload = MxDiningHelper.toJsonString(incomingYumJson)
            }

            trackingData
        }

        // A null input list sends nothing.
        trackingDataListWithCommonPayload?.let {
            trackEvents(trackingDataListWithCommonPayload)
        }

    }

    fun trackEvents(trackingDataList: List<TrackingData>) {
        RequestHeaders.provider?.let {
            it.getTracker()
            TrackingDispatcher.trackEvent(
                BaseTrackingData.Companion.fromTrackingDataList(trackingDataList),
                "tap",
                null,
                null,
                null)
        }
    }

    fun trackShowRestaurant(trackingDataList: List<TrackingData>?) {
        val commonPayload = hashMapOf("var1" to "showRestaurant")
        addCommonPayloadAndTrack(commonPayload, trackingDataList)
    }

    fun trackDismiss() {
        val trackingDataList = listOf(TrackingData("jevent",
            MxDiningHelper.toJsonString(hashMapOf("var1" to "dismiss")),
            TrackingData.EventNames(MxDiningHelper.toJsonString(hashMapOf("ename" to "FeedWelcomeAction")))
        ))

        trackEvents(trackingDataList)
    }
}
