/*
 * Activity that adds itself to LocationService as a location state communicator in onPostCreate
 * and removes itself in onDestroy; stale-location notices are ignored. All three overrides are
 * final.
 */
package com.zomato.android.zcommons.tabbed.home.base

import android.os.Bundle
import com.zomato.android.locationkit.fetcher.communicators.LocationStateListener
import com.zomato.android.locationkit.utils.LocationService

abstract class LocationActivity : ZToolBarActivityWithAeroBar(),
    LocationStateListener {
    final override fun onLocationStale() {}

    final override fun onDestroy() {
        LocationService.instance.removeCommunicator(this)
        super.onDestroy()
    }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        LocationService.instance.addCommunicator(this)
    }
}
