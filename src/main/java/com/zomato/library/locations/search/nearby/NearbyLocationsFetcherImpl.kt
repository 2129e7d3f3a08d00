/*
 * Builds pickable locations from the points of interest attached to the device's current location.
 * fetchNearby starts a NearbyLocationsTask on the AsyncTask thread pool. Its doInBackground reads
 * the current location and maps each POI into a ZomatoLocation. onPostExecute, which AsyncTask
 * runs on the main thread, then reports the list to the callback. An empty list, including the
 * case of no current location or no POIs, is reported as a failure with a null cause.
 */
package com.zomato.library.locations.search.nearby

import android.os.AsyncTask
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.network.ResponseCallback
import com.zomato.library.locations.search.ConsumerLocationSearchRepo

class NearbyLocationsFetcherImpl : NearbyLocationsFetcher {
    override fun fetchNearby(callback: ConsumerLocationSearchRepo.NearbyCallback) {
        // The thread pool executor lets several fetches run at once instead of waiting behind
        // other AsyncTasks on the default serial executor.
        NearbyLocationsTask(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * The task keeps the NearbyCallback only as a ResponseCallback of a location list, so it
     * relies on nothing beyond onSuccess and onFailure.
     */
    private class NearbyLocationsTask(
        val callback: ResponseCallback<List<ZomatoLocation>>
    ) : AsyncTask<Void, Void, List<ZomatoLocation>>() {
        // Turns the POIs of the current location into selectable locations
        override fun doInBackground(vararg params: Void?): List<ZomatoLocation> {
            val location =
                LocationService.instance.getCurrentLocation()
            // The ?. chain turns a null location or a null POI list into emptyList() rather than
            // an exception.
            return location?.pois?.map {
                ZomatoLocation().apply {
                    poiId = it.id
                    displayTitle = NullSafeUtils.nullToEmpty(it.name)
                    displaySubtitle = NullSafeUtils.nullToEmpty(it.heuristics)
                    entityName = NullSafeUtils.nullToEmpty(it.name)
                    // A POI without coordinates is placed at 0.0, 0.0 instead of being dropped.
                    entityLatitude = it.latitude ?: 0.0
                    entityLongitude = it.longitude ?: 0.0
                    // Every built location carries the full POI list, the address template, the
                    // place and the city of the current location, not just its own POI.
                    pois = location.pois
                    addressTemplate = location.addressTemplate
                    isOrderLocation = 1
                    place = location.place
                    city = location.city
                    icon = it.icon
                    distanceText = it.distanceText
                    entityTitle = it.entityTitle
                    entitySubtitle = it.enititySubtitle
                }
            } ?: emptyList()
        }

        override fun onPostExecute(result: List<ZomatoLocation>) {
            // An empty result counts as a failure, and null is passed because there is no
            // Throwable to report.
            val hasResults = result.isNotEmpty()
            if (hasResults) {
                callback.onSuccess(result)
            } else {
                callback.onFailure(null)
            }
        }
    }
}
