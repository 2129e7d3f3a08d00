package com.zomato.library.locations.search.popular

import android.location.Location
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationService

/** Orders saved locations by their distance from the current location, nearest first; one without a point goes last. */
class LocationDistanceComparator(val fetcher: UserSavedLocationsFetcherImpl) : Comparator<ZomatoLocation> {

    override fun compare(first: ZomatoLocation, second: ZomatoLocation): Int =
        compareValues(distance(first), distance(second))

    private fun distance(location: ZomatoLocation): Float {
        val point = location.latLng ?: return Float.MAX_VALUE
        val results = FloatArray(1)
        Location.distanceBetween(LocationService.latitude, LocationService.longitude, point.latitude, point.longitude, results)
        return results[0]
    }
}
