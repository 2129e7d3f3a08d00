/*
 * Implementers write only the three abstract calls; every default method routes through
 * trackEvent, which picks one of them by trigger name. The nested objects and the companion give
 * static forms that take a tracker which may be null and do nothing when it is. For tap and
 * impression the extra maps are passed through as they are; for any other trigger they are
 * flattened to string maps that drop null values.
 */
package com.zomato.ui.atomiclib.init.providers

import com.zomato.ui.atomiclib.uitracking.UiTrackingData

/**
 * The tracker the host app hands to the UI kits: it sends taps, impressions and other triggers of a
 * tracked item to its analytics channels. Every other call here ends in one of the three abstract
 * ones; an item that carries no tracking (is not UiTrackingData) is not sent.
 */
interface ProviderHelper {

    fun sendImpression(
        uiTrackingData: UiTrackingData?,
        additionalSegmentRawMap: Map<String, Any?>?,
        additionalClevertapRawMap: Map<String, Any?>?,
        additionalAppsflyerRawMap: Map<String, Any?>?,
    )

    /**
     * Only gets string maps: trackEvent builds them with toStringMap, so nulls are already gone.
     */
    fun dispatchTrigger(
        trackingDataProvider: UiTrackingData,
        trigger: String,
        additionalParams: Map<String, String>,
        additionCleverTapParams: Map<String, String>,
        additionalAppsFlyerParams: Map<String, String>,
    )

    fun sendTap(
        uiTrackingData: UiTrackingData?,
        additionalSegmentRawMap: Map<String, Any?>?,
        additionalClevertapRawMap: Map<String, Any?>?,
        additionalAppsflyerRawMap: Map<String, Any?>?,
    )

    /**
     * Sends [data]'s tracking for [type]: "tap" and "impression" go to their own calls, any other
     * trigger to dispatchTrigger with the extra map's values as strings.
     */
    fun trackEvent(
        data: Any?,
        type: String? = "tap",
        additionalSegmentRawMap: Map<String, Any?>? = null,
        additionalClevertapRawMap: Map<String, Any?>? = null,
        additionalAppsflyerRawMap: Map<String, Any?>? = null,
    ) {
        // Anything that is not UiTrackingData, null included, returns here with nothing sent.
        val trackingData = data as? UiTrackingData ?: return
        // A null type counts as "tap", so the else branch only sees a non-null type and its type!!
        // never throws. For example, "scroll" with a segment map {a=1, b=null} becomes
        // dispatchTrigger(data, "scroll", {a="1"}, {}, {}).
        when (type ?: "tap") {
            "tap" -> sendTap(trackingData, additionalSegmentRawMap, additionalClevertapRawMap, additionalAppsflyerRawMap)
            "impression" -> sendImpression(trackingData, additionalSegmentRawMap, additionalClevertapRawMap, additionalAppsflyerRawMap)
            else -> dispatchTrigger(
                trackingData,
                type!!,
                toStringMap(additionalSegmentRawMap),
                toStringMap(additionalClevertapRawMap),
                toStringMap(additionalAppsflyerRawMap)
            )
        }
    }

    /**
     * trackClick and trackUiEvent forward all five arguments unchanged; the only difference is
     * that trackUiEvent has no default for the type.
     */
    fun trackClick(
        data: Any?,
        type: String? = "tap",
        additionalSegmentRawMap: Map<String, Any?>? = null,
        additionalClevertapRawMap: Map<String, Any?>? = null,
        additionalAppsflyerRawMap: Map<String, Any?>? = null,
    ) = trackEvent(data, type, additionalSegmentRawMap, additionalClevertapRawMap, additionalAppsflyerRawMap)

    /**
     * track and trackAction send no extra maps, so a non-tap trigger reaches dispatchTrigger with
     * three empty maps.
     */
    fun track(data: Any?, type: String? = "tap") = trackEvent(data, type)

    fun trackAction(data: Any?, type: String? = "tap") = trackEvent(data, type)

    fun trackUiEvent(
        data: Any?,
        type: String?,
        additionalSegmentRawMap: Map<String, Any?>? = null,
        additionalClevertapRawMap: Map<String, Any?>? = null,
        additionalAppsflyerRawMap: Map<String, Any?>? = null,
    ) = trackEvent(data, type, additionalSegmentRawMap, additionalClevertapRawMap, additionalAppsflyerRawMap)

    /**
     * These fix the trigger: trackButtonClick and sendAnalyticsEvent send a tap, while
     * trackImpression and trackSnippet send an impression.
     */
    fun trackButtonClick(data: Any?) = trackEvent(data, "tap")

    fun trackImpression(data: Any?) = trackEvent(data, "impression")

    fun trackSnippet(data: Any?) = trackEvent(data, "impression")

    fun sendAnalyticsEvent(data: Any?) = trackEvent(data, "tap")

    /**
     * Static forms of the calls above, taking the tracker first. The argument after the type is an
     * extra map for the event; anything else there (a default mask) is ignored.
     */
    object AnalyticsEventHelper {
        // The extra becomes the Segment map only, and the CleverTap and AppsFlyer maps stay null.
        // Any Map passes asMap, and anything else becomes null. This object is distinct from the
        // top-level AnalyticsEventHelper in this package, which takes the maps separately.
        @JvmStatic
        @JvmOverloads
        fun trackEvent(helper: ProviderHelper?, data: Any?, type: String? = "tap", extra: Any? = null) {
            helper?.trackEvent(data, type, asMap(extra))
        }

        // track, sendClickEvent, trackClickEvent and trackUnlock all forward to trackEvent
        // unchanged.
        @JvmStatic
        @JvmOverloads
        fun track(helper: ProviderHelper?, data: Any?, type: String? = "tap", extra: Any? = null) =
            trackEvent(helper, data, type, extra)

        @JvmStatic
        @JvmOverloads
        fun sendClickEvent(helper: ProviderHelper?, data: Any?, type: String? = "tap", extra: Any? = null) =
            trackEvent(helper, data, type, extra)

        @JvmStatic
        @JvmOverloads
        fun trackClickEvent(helper: ProviderHelper?, data: Any?, type: String? = "tap", extra: Any? = null) =
            trackEvent(helper, data, type, extra)

        @JvmStatic
        @JvmOverloads
        fun trackUnlock(helper: ProviderHelper?, data: Any?, type: String? = "tap", extra: Any? = null) =
            trackEvent(helper, data, type, extra)

        // With no type given these three send a tap and no extra map.
        @JvmStatic
        fun trackAnalyticsEvent(helper: ProviderHelper?, data: Any?) = trackEvent(helper, data)

        @JvmStatic
        fun trackCheckBoxClick(helper: ProviderHelper?, data: Any?) = trackEvent(helper, data)

        @JvmStatic
        fun trackRadioButtonClick(helper: ProviderHelper?, data: Any?) = trackEvent(helper, data)

        // Same path as above with the trigger fixed to impression.
        @JvmStatic
        fun trackImpression(helper: ProviderHelper?, data: Any?) = trackEvent(helper, data, "impression")

        @JvmStatic
        fun trackPageEvent(helper: ProviderHelper?, data: Any?, type: String?) = trackEvent(helper, data, type)
    }

    /**
     * Always sends a tap, whatever the caller holds.
     */
    object Defaults {
        @JvmStatic
        @JvmOverloads
        fun trackButtonClick(helper: ProviderHelper?, data: Any?, extra: Any? = null, mask: Int = 0) =
            AnalyticsEventHelper.trackEvent(helper, data, "tap", extra)
    }

    /**
     * Same path as AnalyticsEventHelper.trackEvent, reachable as ProviderHelper.trackClick from
     * Java.
     */
    companion object {
        @JvmStatic
        @JvmOverloads
        fun trackClick(helper: ProviderHelper?, data: Any?, type: String? = "tap", extra: Any? = null) =
            AnalyticsEventHelper.trackEvent(helper, data, type, extra)

        @JvmStatic
        fun track(helper: ProviderHelper?, data: Any?, type: String?) =
            AnalyticsEventHelper.trackEvent(helper, data, type)

        /**
         * Type arguments are erased, so the cast checks only that extra is a Map; keys and values
         * are not checked.
         */
        @Suppress("UNCHECKED_CAST")
        private fun asMap(extra: Any?): Map<String, Any?>? = extra as? Map<String, Any?>

        /**
         * Drops entries whose value is null and stringifies the rest, so {a=1, b=null} becomes
         * {a="1"}; a null map becomes an empty one.
         */
        private fun toStringMap(map: Map<String, Any?>?): Map<String, String> =
            map?.mapNotNull { (k, v) -> v?.let { k to it.toString() } }?.toMap() ?: emptyMap()
    }
}
