package com.zomato.ui.lib.init.providers

import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import org.json.JSONObject

/**
 * Sends the tracking events of UI elements: taps, impressions and any other event type by name.
 */
interface UiTrackingProvider {
    fun sendTap(
        uiTrackingData: UiTrackingData?,
        additionalSegmentRawMap: Map<String, Any?>?,
        additionalClevertapRawMap: Map<String, Any?>?,
        additionalAppsflyerRawMap: Map<String, Any?>?,
    )

    fun sendImpression(
        uiTrackingData: UiTrackingData?,
        additionalSegmentRawMap: Map<String, Any?>?,
        additionalClevertapRawMap: Map<String, Any?>?,
        additionalAppsflyerRawMap: Map<String, Any?>?,
    )

    fun dispatchTrigger(
        trackingDataProvider: UiTrackingData,
        trigger: String,
        additionalParams: Map<String, String>,
        additionCleverTapParams: Map<String, String>,
        additionalAppsFlyerParams: Map<String, String>,
    )

    /**
     * Sends the event named type ("tap", "impression", "page_success"...) of uiTrackingData.
     */
    fun trackEvent(
        uiTrackingData: UiTrackingData?,
        type: String,
        additionalSegmentRawMap: Map<String, Any?>? = null,
        additionalClevertapRawMap: Map<String, Any?>? = null,
        additionalAppsflyerRawMap: Map<String, Any?>? = null,
    )

    fun trackUiEvent(
        uiTrackingData: UiTrackingData?,
        type: String,
        additionalSegmentRawMap: Map<String, Any?>?,
        additionalClevertapRawMap: Map<String, Any?>?,
        additionalAppsflyerRawMap: Map<String, Any?>?,
    ) = trackEvent(uiTrackingData, type, additionalSegmentRawMap, additionalClevertapRawMap, additionalAppsflyerRawMap)

    companion object {
        /** Turns an event's payloads (JSON objects as text) into the map of fields it is sent with. */
        val payloadHelper = PayloadHelper
    }

    object PayloadHelper {
        /** Puts each top-level key of the payload into the map; a later payload's key wins. */
        fun putPayload(payload: String, map: MutableMap<String, Any?>) {
            if (payload.isBlank()) return
            val json = JSONObject(payload)
            json.keys().forEach { key -> map[key] = json.opt(key)?.takeIf { it != JSONObject.NULL } }
        }

        /** As putPayload, for a payload that may be absent; keys whose value is null are left out. */
        fun putOptionalPayload(payload: String?, map: MutableMap<String, Any>) {
            if (payload.isNullOrBlank()) return
            val json = JSONObject(payload)
            json.keys().forEach { key -> json.opt(key)?.takeIf { it != JSONObject.NULL }?.let { map[key] = it } }
        }

        /** Adds the app's own fields to the map, over the payload's; null values are left out. */
        fun mergeInto(map: MutableMap<String, Any>?, extra: Map<String, Any?>?) {
            map ?: return
            extra?.forEach { (key, value) -> value?.let { map[key] = it } }
        }
    }
}
