package com.zomato.android.locationkit.fetcher.communicators

import android.location.Location

/**
 * Client for receiving location error or location change updates.
 */
interface LocationListener2 {

    fun onLocationChanged(location: Location)

    /**
     * message can be null, so implementations must handle missing error text.
     */
    fun onLocationError(message: String?)

}
