package com.zomato.ui.atomiclib.init.providers

/** Sends an item's tracking for a trigger through the given tracker, with extra maps per channel. */
object AnalyticsEventHelper {
    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        helper: ProviderHelper?,
        data: Any?,
        type: String?,
        additionalSegmentRawMap: Map<String, Any?>? = null,
        additionalClevertapRawMap: Map<String, Any?>? = null
    ) {
        helper?.trackEvent(data, type, additionalSegmentRawMap, additionalClevertapRawMap)
    }
}
