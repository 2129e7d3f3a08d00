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
    fun trackSearchSourceChange(
        screenKey: String?,
        fromSearchSource: String?,
        newSearchSource: LocationSearchSource?
    )
}
