/*
 * Chooses the fix with the smallest accuracy radius among those at most five minutes old, and
 * returns null when the list is empty or every fix is stale.
 */
package com.zomato.library.locations.gps.validators

import android.location.Location
import com.zomato.android.locationkit.fetcher.gps.LocationSelector

class AccuracyBasedLocationValidator : LocationSelector {
    override fun getAcceptableLocation(locations: ArrayList<Location>): Location? {
        // Each stale fix also logs a time event through isRecent.
        val validLocations = locations.filter { ZomatoGPSLocationValidator.isRecent(it.time) }
            .sortedBy { it.accuracy }

        return if (validLocations.isEmpty()) null else validLocations[0]
    }
}
