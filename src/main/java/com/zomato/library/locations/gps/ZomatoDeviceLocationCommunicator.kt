/*
 * Connects the location kit's callbacks to the listener held by ZomatoLocationManager. Fixes go to
 * that listener, errors and start events go to each entry in its listeners list, and destroy stops
 * its updates. Each call uses safe calls, so when no listener or list is set the event is dropped
 * without error. Permission requests open the consumer location search screen for a result, and
 * the context handed back is the application object from FeedCommunicatorHolder.
 */
package com.zomato.library.locations.gps

import android.app.Activity
import android.content.Context
import android.location.Location
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.library.locations.ZomatoLocationManager
import com.zomato.library.locations.search.ConsumerLocationSearchActivity
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder

class ZomatoDeviceLocationCommunicator : LocationCommunicator {
    override fun onLocationChanged(location: Location) {
        ZomatoLocationManager.locationListener?.onLocationChanged(location)
    }

    override fun onLocationError(msg: String?) {
        // The message may be null and is passed on unchanged to every listener.
        ZomatoLocationManager.locationListener?.listeners?.forEach {
            it.onError(msg)
        }
    }

    override fun onStartLocation() {
        ZomatoLocationManager.locationListener?.listeners?.forEach {
            it.onStop()
        }
    }

    override fun onStopLocation() {}

    override fun onDestroyLocation() {
        ZomatoLocationManager.locationListener?.stopUpdates()
    }

    /**
     * Opens the location search screen with source NO_LOCATION instead of a system permission
     * prompt.
     */
    override fun requestPermission(activity: Activity) {
        val locationSearchActivityStarterConfig = LocationSearchActivityStarterConfig(
            source = LocationSearchSource.NO_LOCATION,
        )
        // 17011 is the request code of the location search screen
        ConsumerLocationSearchActivity.startForResult(
            activity,
            locationSearchActivityStarterConfig,
            17011,
        )
    }

    override fun getContext(): Context {
        return FeedCommunicatorHolder.application
    }
}
