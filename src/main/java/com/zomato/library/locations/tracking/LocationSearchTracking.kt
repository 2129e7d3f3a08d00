/*
 * Declares the analytics calls that the location search flow reports through: picking, confirming,
 * detecting and saving a location, queries and suggestions, pin drops, GPS toggles, route and
 * filter changes, and failures. It has no state or logic, so each implementation decides what a
 * call sends. Most parameters are nullable so callers can report partial context; the non-null
 * ones are noted on their methods.
 */
package com.zomato.library.locations.tracking

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.ZLatLng
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData

interface LocationSearchTracking {
    /**
     * Takes the picked location with the saved geotag, its click position out of totalItems, the
     * query that produced the list, and the screen.
     */
    fun trackLocationSelected(
        location: ZomatoLocation?,
        savedGeotag: ZLatLng?,
        clickPosition: Int?,
        totalItems: Int?,
        query: String?,
        locationSource: String?,
        screen: String?
    )

    fun trackSearchResult(
        query: String?,
        savedGeotag: ZLatLng?,
        location: ZomatoLocation?,
        clickPosition: Int?,
        clickTotal: Int?,
        searchSource: String?
    )

    /**
     * showPinDropScreenOnSearch is the only non-null argument; the dropped point comes as a
     * ZLatLng while its type is passed as a ZomatoLocation.
     */
    fun trackPinDrop(
        currentQuery: String?,
        showPinDropScreenOnSearch: Boolean,
        pinDropOpenPage: String?,
        pinDropLocation: ZLatLng?,
        pinDropType: ZomatoLocation?
    )

    /**
     * View, click and button events pass the UI's own tracking payload plus an optional map of
     * extra keys.
     */
    fun trackViewEvent(data: UiTrackingData?, trackingExtra: Map<String, Any?>?)

    fun trackClickEvent(uiTrackingData: UiTrackingData?, trackingExtra: Map<String, Any?>?)

    fun trackButtonClick(buttonData: ButtonData?, trackingExtra: Map<String, Any?>?)

    fun trackToggle(
        originalLoc: String?,
        isOn: Boolean,
        gpsToggleTriggered: Boolean,
        locationSearchSource: String?
    )

    /**
     * location is non-null here, so a change can't be reported without coordinates; wifiStatus
     * goes along as a plain string.
     */
    fun trackLocationChange(
        id: String?,
        location: ZLatLng,
        type: String?,
        source: String?,
        wifiStatus: String?,
        searchSource: String?
    )

    fun trackAddressSaved(
        query: String?,
        userAddress: UserAddress,
        savedGeotag: ZLatLng?,
        clickPosition: Int?,
        locationSelectSource: String?
    )

    fun trackSearchSuggestion(
        currentQuery: String?,
        autoLocation: ZLatLng?,
        location: ZomatoLocation?,
        clickPosition: Int?,
        clickTotal: Int?,
        locationSource: String?
    )

    /**
     * typePosition is a plain Int, so every caller must supply a position.
     */
    fun trackAddressCardAction(
        currentSelectedType: String?,
        pageContext: String?,
        action: String?,
        address: ZLatLng?,
        location: ZomatoLocation?,
        typePosition: Int,
        searchId: String?
    )

    /**
     * Same context as trackLocationSelected, plus search type, search id and whether a map was
     * shown.
     */
    fun trackLocationConfirmed(
        location: ZomatoLocation?,
        savedGeotag: ZLatLng?,
        clickPosition: Int?,
        totalItems: Int?,
        query: String?,
        locationSource: String?,
        searchType: String?,
        searchId: String?,
        showMap: Boolean
    )

    fun trackLocationDetected(
        location: ZomatoLocation?,
        savedGeotag: ZLatLng?,
        clickPosition: Int?,
        totalItems: Int?,
        query: String?,
        locationSource: String?,
        screen: String?
    )

    fun trackLocationSaved(
        location: ZomatoLocation?,
        savedGeotag: ZLatLng?,
        clickPosition: Int?,
        totalItems: Int?,
        query: String?,
        locationSource: String?,
        screen: String?,
        searchId: String?,
        showMap: Boolean
    )

    /**
     * The widest event: beyond the query context it takes both sources, the screen, the map flag,
     * an optional extra map and an action.
     */
    fun trackSearchQuery(
        currentQuery: String?,
        autoLocation: ZLatLng?,
        location: ZomatoLocation?,
        clickPosition: Int?,
        clickTotal: Int?,
        searchSource: String?,
        locationSource: String?,
        screen: String?,
        showMap: Boolean,
        searchExtra: Map<String, Any?>?,
        action: String?
    )

    /**
     * selectedLatLng is required while currentLocation may be null, so every route change carries
     * the selected coordinates.
     */
    fun trackRouteChange(
        query: String?,
        currentLocation: ZLatLng?,
        selected: ZomatoLocation?,
        position: Int?,
        total: Int?,
        screen: String?,
        selectedLatLng: ZLatLng,
        locationSearchSource: String?
    )

    /**
     * currentLocation is required here, and the grpc and isLocationChanged flags must always be
     * set.
     */
    fun trackFilterApplied(
        query: String?,
        currentLocation: ZLatLng,
        selected: ZomatoLocation?,
        position: Int?,
        total: Int?,
        screen: String?,
        locationSource: String?,
        grpc: Boolean,
        isLocationChanged: Boolean
    )

    fun trackLocationFailure(
        pincode: String?,
        savedGeotag: ZLatLng?,
        searchSource: String?,
        searchId: String?,
        pageContext: String?
    )
}
