package com.zomato.library.locations.observers

import android.app.Activity
import android.location.Location
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.gps.FetcherConfig
import com.zomato.android.locationkit.utils.LocationService
import java.lang.ref.WeakReference

/**
 * Waits for a device fix as good as a snapping config asks (its accuracy, within its time): every
 * fix that comes is kept in [collectedLocations], the most accurate one is picked, and the fix or
 * the error goes to [onResult] under [identifier].
 */
class LocationSnappingDelegate(
    activity: Activity,
    val identifier: Int,
    private val config: ZomatoLocation.SnappingConfig,
    private val onResult: (Location?, String, String?) -> Unit,
) {
    val contextRef = WeakReference(activity)
    val collectedLocations: ArrayList<Location?>? = ArrayList()

    fun start() {
        val activity = contextRef.get() ?: return
        LocationService.instance.observerManager.startFetcher(
            activity,
            FetcherConfig(10, config.time ?: 5000L, 100, 1, SnappingLocationFilter(this, config), listOf(AcceptableLocationPicker()), ""),
            SnappingCallbacks(this),
            LocationSnappingDelegateLocationPermissionCheck(this),
        )
    }

    fun onLocationResult(location: Location?, identifier: String, error: String?) {
        onResult(location, identifier, error)
    }
}
