/*
 * Picks the newest fix by timestamp with no age or accuracy check, and returns null only when the
 * list is empty.
 */
package com.zomato.library.locations.gps.validators

import android.location.Location
import com.zomato.android.locationkit.fetcher.gps.LocationSelector

class TimeBasedLocationValidator : LocationSelector {
    override fun getAcceptableLocation(locations: ArrayList<Location>): Location? {
        val validLocations = locations.sortedByDescending { it.time }
        return if (validLocations.isEmpty()) null else validLocations[0]
    }
}
