package com.zomato.ui.lib.init.providers

import com.zomato.ui.atomiclib.uitracking.UiTrackingData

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
}
