/*
 * Satisfies the BaseLocationManager contract without fetching anything: both overrides return at
 * once, ignoring their arguments and never calling the callback.
 */
package com.jalmevel.mxdiningv2.locations

import android.location.Location

import androidx.fragment.app.FragmentActivity

import com.zomato.android.locationkit.fetcher.BaseLocationManager
import com.zomato.android.locationkit.fetcher.communicators.LocationStateListener

class LocationManager : BaseLocationManager() {

    /**
     * No request starts, even when forceRefresh is true.
     */
    override fun startLocationRequest(activity: FragmentActivity, forceRefresh: Boolean) {
        // No-op
    }

    override fun onLocationResolved(location: Location, callback: LocationStateListener) {
        // No-op
    }

}
