/*
 * Picks the most accurate fix from the candidates, meaning the one with the smallest accuracy
 * radius, and returns null when the list is empty.
 */
package com.zomato.library.locations.address.v2.views

import android.location.Location
import com.zomato.android.locationkit.fetcher.gps.LocationSelector

class AcceptableLocationSelector : LocationSelector {

    override fun getAcceptableLocation(locations: ArrayList<Location>): Location? {
        return locations
            .sortedBy { it.accuracy }
            .run { if (isEmpty()) null else this[0] }
    }
}
