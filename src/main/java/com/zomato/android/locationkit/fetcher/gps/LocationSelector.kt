/*
 * Picks one collected location, or returns null to defer to the next selector.
 */
package com.zomato.android.locationkit.fetcher.gps

import android.location.Location

interface LocationSelector {
    fun getAcceptableLocation(locations: ArrayList<Location>): Location?
}
