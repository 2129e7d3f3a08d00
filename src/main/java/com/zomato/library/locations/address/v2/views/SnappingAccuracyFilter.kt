package com.zomato.library.locations.address.v2.views

import android.location.Location
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.gps.LocationValidator

class SnappingAccuracyFilter(private val snappingConfig: ZomatoLocation.SnappingConfig) :
    LocationValidator {

    // A fix is accepted only when both accuracies are positive and the fix is within the configured limit
    override fun isValidLocation(location: Location?): Boolean {
        // A null or non-positive configured limit rejects every fix; with a 30 m limit, a 25 m fix
        // passes and a 40 m fix fails.
        val accuracy = snappingConfig.accuracy
            ?.run { if (this > 0 && location != null && location.accuracy > 0) this else null }
            ?.let { location!!.accuracy <= it }
            ?: false
        return accuracy
    }
}
