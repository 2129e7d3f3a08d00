/*
 * Loads the user's saved locations. When asked, it answers first from a JSON copy kept in
 * preferences, and it then always asks the server. The cache key is shared with
 * SavedLocationsCallback, which rewrites it after each non-empty server reply. A caller with
 * fetchCached set can therefore receive onSuccess twice: first the cached, sorted list, then the
 * fresh one. The paged request in fetchPopularLocations sends its reply to
 * PopularLocationsCallback.
 */
package com.zomato.library.locations.search.popular

import com.google.gson.reflect.TypeToken
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.locations.address.v2.network.AddressApi
import com.zomato.library.locations.search.ConsumerLocationSearchRepo
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.locationkit.data.ZomatoLocation

class UserSavedLocationsFetcherImpl : UserSavedLocationsFetcher {

    /**
     * A single API service is created per fetcher instance and reused for every request.
     */
    private val locationsApi: AddressApi = MxDiningHelper.createService(AddressApi::class.java)

    override fun fetchPopularLocations(
        page: Int,
        callback: ConsumerLocationSearchRepo.SearchCallback
    ) {
        val locationParams = NetworkUtils.getCommonParams()
        locationsApi
            .removeUserLocation(locationParams, page)
            .enqueue(PopularLocationsCallback(callback))
    }

    override fun loadSavedLocations(
        callback: ConsumerLocationSearchRepo.LocationsCallback,
        fetchCached: Boolean
    ) {
        val locationAvailable = LocationService.isLocationAvailable()
        // Serve the cached locations first, then refresh them from the network
        if (fetchCached) {
            val raw: String? = BasePreferencesManager.getString(
                "CACHED_USER_LOCATIONS", null
            )
            val cachedLocations: List<ZomatoLocation>? = raw?.let {
                try {
                    // The TypeToken keeps the element type that generics erase, so Gson builds
                    // ZomatoLocation objects; malformed JSON yields null instead of throwing.
                    MxDiningHelper.getGson().fromJson<List<ZomatoLocation>>(
                        it, object : TypeToken<List<ZomatoLocation>>() {}.type)
                } catch (e: Exception) {
                    null
                }
            }
            // Distance texts are blanked on the cached objects themselves before sorting. A null,
            // unparseable or empty cache is deleted so the next load does not read it again.
            val sortedLocations = cachedLocations?.takeIf { it.isNotEmpty() }
                ?.onEach { it.distanceText = "" }
                ?.sortedWith(LocationDistanceComparator(this))
                ?: run {
                    BasePreferencesManager.remove("CACHED_USER_LOCATIONS")
                    null
                }
            sortedLocations?.takeIf { it.isNotEmpty() }?.let {
                callback.onSuccess(it)
            }
        }
        // Without an available location, latitude, longitude and accuracy are all sent as null;
        // accuracy is truncated to Int, so 12.9 becomes 12.
        val lat = if (locationAvailable) LocationService.instance.currentManager.latitude else null
        val lng = if (locationAvailable) LocationService.instance.currentManager.longitude else null
        val accuracy = if (locationAvailable)
            LocationService.instance.accuracy.toInt()
        else null
        val locationParams = NetworkUtils.getCommonParams()
        // This network request runs whether or not the cache already answered the callback.
        locationsApi
            .fetchUserLocations(lat, lng, accuracy, locationParams)
            .enqueue(SavedLocationsCallback(this, callback))
    }
}
