/*
 * Declares UI-level tracking hooks for the location flow: error codes, step progress, location
 * sync, update and storage, city lookup results, permission and settings outcomes, source picker
 * choices and generic UI events. It only defines signatures, and implementations decide what is
 * sent.
 */
package com.zomato.library.locations.tracking

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.library.locations.search.model.SearchRequest
import com.zomato.ui.atomiclib.uitracking.UiTrackingData

interface LocationUiTracking {
    fun trackErrorCode(errCode: Int, screen: String?, searchId: String?, searchSource: String?)

    fun trackStepChange(step: Int, totalSteps: Int, label: String?)

    fun trackLocationSync(location: ZomatoLocation?, screen: String?, searchSource: String?)

    /**
     * location and count are required; isSynced is a nullable Boolean so a caller can leave the
     * sync state unknown.
     */
    fun trackLocationUpdate(
        location: ZomatoLocation,
        searchSource: String?,
        count: Int,
        screen: String?,
        searchId: String?,
        isSynced: Boolean?,
        extra: String?
    )

    fun trackLocationStored(location: ZomatoLocation?, screen: String?, searchSource: String?)

    fun trackCityResult(
        searchRequest: SearchRequest,
        failureType: String?,
        screen: String?,
        searchSource: String?
    )

    fun trackPermissionResult(status: String?, screen: String?, searchSource: String?, source: String?)

    fun trackSettingsResult(status: String?, screen: String?, searchSource: String?, source: String?)

    fun trackSourceSelected(locationSource: String?, locationSearchSources: String?)

    fun trackSourceDismissed(locationSource: String?, locationSearchSources: String?)

    fun trackUiEvent(uiTrackingData: UiTrackingData?, trackingExtra: Map<String, Any?>?)

    /**
     * Takes the picked location and its index, current, out of size items.
     */
    fun trackLocationPicked(
        location: ZomatoLocation,
        locationSearchSource: String?,
        current: Int,
        size: Int,
        searchId: String?,
        screen: String?
    )

}
