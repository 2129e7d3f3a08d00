package com.zomato.library.locations.tracking

import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.ui.atomiclib.uitracking.UiTrackingData

/**
 * Joins the search and UI tracking contracts so that one implementation handles every location
 * tracking call.
 */
interface LocationTrackingListener: LocationSearchTracking, LocationUiTracking {

    /**
     * Used to track view of a screen
     */
    fun trackScreenView(uiTrackingData: UiTrackingData?, trackingExtra: Map<String, Any?>?)

    /**
     * Used to track when screen exits
     */
    fun trackScreenExit(uiTrackingData: UiTrackingData?, trackingExtra: Map<String, Any?>?)

    /**
     * The old source is passed as plain text, while the new one is a LocationSearchSource.
     */
    /**
     * The address page's current message about the address (its error text), kept for the page's
     * later events.
     */
    fun setAddressText(addressText: String?)

    fun trackSearchSourceChange(
        screenKey: String?,
        fromSearchSource: String?,
        newSearchSource: LocationSearchSource?
    )
}
