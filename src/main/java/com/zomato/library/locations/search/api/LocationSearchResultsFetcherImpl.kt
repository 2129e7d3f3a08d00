/*
 * Sends location search and geodata requests through a Retrofit service and hands each reply to
 * the given callback. Each kind of request keeps its latest Call in a field. Before a new request
 * is built, the pending Call of the same kind is cancelled, so a newer request supersedes an older
 * one. The device's own coordinates and accuracy are sent only when LocationService reports that
 * location is available.
 */
package com.zomato.library.locations.search.api

import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.locations.search.model.LocationSearchModelImpl
import retrofit2.Call

class LocationSearchResultsFetcherImpl : LocationApi {
    @JvmField
    val searchApi: LocationRetrofitApi =
        MxDiningHelper.createService(LocationRetrofitApi::class.java)
    /**
     * Holds the last search Call so that the next searchLocations call can cancel it; it stays
     * null until the first search.
     */
    @JvmField
    var searchCall: Call<LocationSearchResultsResponse>? = null
    /**
     * Holds the last geodata Call, which the next fetchGeodata call cancels.
     */
    @JvmField
    var locationFromLatLngCall: Call<LocationFromLatLngResponse>? = null
    override fun searchLocations(
        query: String?,
        entityId: Int?,
        entityType: Int?,
        type: SearchType?,
        fields: String?,
        removeUndeliverables: Boolean?,
        includeHeaders: Boolean?,
        tabType: String?,
        callback: LocationSearchModelImpl.SearchCallback
    ): Call<LocationSearchResultsResponse>? {
        // Availability is read once here and decides whether the current manager's coordinates are
        // sent or replaced with null.
        val isLocationAvailable = LocationService.isLocationAvailable()
        if (searchCall != null) {
            searchCall!!.cancel()
        }
        // Without location the accuracy is -1; otherwise toInt truncates it, so 12.7 becomes 12,
        // and the same value fills two request parameters.
        val accuracy =
            if (LocationService.isLocationAvailable()) LocationService.instance.accuracy.toInt() else -1
        // When there is no current location, the user-defined coordinates go out as 0.0 rather
        // than null.
        searchCall = searchApi.requestLocationSearch(
            query,
            // an entity id of 0 is sent as absent
            entityId?.takeIf { it != 0 },
            entityType,
            type?.locationSearchType,
            LocationService.latitude,
            LocationService.longitude,
            if (isLocationAvailable) LocationService.instance.currentManager.latitude else null,
            if (isLocationAvailable) LocationService.instance
                .currentManager.longitude else null,
            removeUndeliverables,
            LocationService.entityId,
            LocationService.entityType,
            fields,
            includeHeaders,
            LocationService.instance.getCurrentLocation()?.userDefinedLatitude ?: 0.0,
            LocationService.instance.getCurrentLocation()?.userDefinedLongitude ?: 0.0,
            tabType,
            accuracy,
            accuracy,
            NetworkUtils.getQueryParams()
        )
        // The enqueue runs asynchronously, and the reply reaches the callback through
        // LocationSearchCallback; the caller also gets the same Call back.
        searchCall?.enqueue(LocationSearchCallback(callback))
        return searchCall
    }

    /**
     * Unlike searchLocations, this returns nothing and passes entityId unchanged, so 0 is sent as
     * it is.
     */
    override fun fetchGeodata(
        entityId: Int?,
        location: ZomatoLocation,
        removeUndeliverables: Boolean?,
        tabType: String?,
        callback: LocationSearchModelImpl.GeodataCallback
    ) {
        val isLocationAvailable = LocationService.isLocationAvailable()
        if (locationFromLatLngCall != null) {
            locationFromLatLngCall!!.cancel()
        }
        // The location supplies its params, type, title and subtitle; accuracy falls back to -1
        // when location is unavailable.
        locationFromLatLngCall = searchApi.requestGeodata(
            entityId,
            location.locationParams,
            removeUndeliverables,
            location.locationType,
            tabType,
            if (isLocationAvailable) LocationService.instance.currentManager
                .latitude else null,
            if (isLocationAvailable) LocationService.instance
                .currentManager.longitude else null,
            if (isLocationAvailable) LocationService.instance.accuracy.toInt() else -1,
            location.entityTitle,
            location.entitySubtitle,
            NetworkUtils.getQueryParams()
        )
        locationFromLatLngCall?.enqueue(LocationGeodataCallback(callback))
    }
}
