/*
 * Builds a string map of request parameters from the current place and city held by
 * LocationService, then merges in the network layer's common parameters.
 */
package com.zomato.reviewsFeed.feed.util

import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.network.utils.NetworkUtils

/**
 * A utility class to get common parameters required for various requests
 */

object LocationParams {

    fun getLocationParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        // Each place field is added only when it is non-null, so a missing field is left out
        // rather than sent empty; city_id is added unconditionally, as the string form of cityId.
        LocationService.place?.placeCellId?.let { params["cell_id"] = it }
        LocationService.place?.placeId?.let { params["place_id"] = it }
        LocationService.place?.placeName?.let { params["place_name"] = it }
        LocationService.place?.placeType?.let { params["place_type"] = it }
        params["city_id"] = LocationService.cityId.toString()

        // putAll runs last, so a common parameter with the same key replaces the location value.
        NetworkUtils.getCommonParams().let { params.putAll(it) }
        return params
    }


}
