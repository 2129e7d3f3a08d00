package com.zomato.android.locationkit.fetcher.communicators

/**
 * Client for receiving updates on a request for a fresh location.
 */
interface LocationStateListener {

    /**
     * BaseLocationManager calls this when a location goes stale and on errors during a request.
     */
    fun onLocationStale()

}
