package com.zomato.library.locations.observers

import android.location.Location
import com.zomato.android.locationkit.fetcher.gps.LocationSelector
import com.zomato.commons.helpers.NullSafeUtils

/**
 * Picks the first of the collected locations once sorted, or null when there are none.
 */
class AcceptableLocationPicker() : LocationSelector {

    override fun getAcceptableLocation(locations: ArrayList<Location>): Location? {
        // Ascending accuracy puts the smallest radius first; null entries sort ahead of all fixes,
        // and an empty list gives null.
        return locations.sortedBy { it?.accuracy }
            .takeIf(List<Location?>::isNotEmpty)
            ?.let { NullSafeUtils.getOrNull(0, it) }
    }
}
