/*
 * Each comparison measures both addresses' distance in meters from LocationService's current
 * coordinates and compares the two, so a sort places nearer addresses first.
 */
package com.zomato.library.locations.search.model

import android.location.Location
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.utils.LocationService
import java.util.Comparator

/** Orders addresses by their distance from the current location. */
class DistanceComparator<T>(val viewModel: LocationSearchModelImpl) :
    Comparator<T> {
    /**
     * Both arguments are cast to UserAddress, so comparing any other type throws
     * ClassCastException.
     */
    override fun compare(obj1: T, obj2: T): Int {
        val address = obj1 as UserAddress
        val obj1Results = FloatArray(3)
        Location.distanceBetween(
            LocationService.latitude, LocationService.longitude,
            address.latitude, address.longitude,
            obj1Results
        )
        // distanceBetween writes the distance to index 0 and bearings after it; only the distance
        // is used.
        val obj1Distance = obj1Results[0]
        val address2 = obj2 as UserAddress
        val obj2Results = FloatArray(3)
        Location.distanceBetween(
            LocationService.latitude, LocationService.longitude,
            address2.latitude, address2.longitude,
            obj2Results
        )
        val obj2Distance = obj2Results[0]
        // Example: 120 m against 450 m gives a negative result, so the first address sorts
        // earlier.
        return compareValues(obj1Distance, obj2Distance)
    }
}
