/*
 * Checks each offered fix against the snapping config's accuracy, and records every fix on the
 * delegate.
 */
package com.zomato.library.locations.observers

import android.location.Location
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.gps.LocationValidator

class SnappingLocationFilter(
    private val delegate: LocationSnappingDelegate,
    private val config: ZomatoLocation.SnappingConfig
) : LocationValidator {
    override fun isValidLocation(location: Location?): Boolean {
        // The add runs before any check, so rejected and null fixes are also collected. Nothing is
        // added while the list is null.
        delegate.collectedLocations?.add(location)
        // Null when the config accuracy or the fix accuracy is not positive, or when the fix is
        // null, so such fixes are rejected. For example, a config of 50 accepts a fix of 30 but
        // not one of 80.
        val acceptableAccuracy = config.accuracy?.takeIf {
            it.toInt() > 0 && location != null && location.accuracy > 0
        }?.toInt()

        return acceptableAccuracy != null && location!!.accuracy <= acceptableAccuracy
    }
}
