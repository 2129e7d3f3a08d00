/*
 * Defines callbacks for a location lookup: started, fetched with coordinates, failed or cancelled.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.helpers

import com.zomato.commons.ZLatLng

interface LocationFetchListener {

    fun onLocationFetched(location: ZLatLng)

    fun onLocationFetchFailed()
    fun onLocationFetchCancelled()
    fun onLocationFetchStarted()
}
