/*
 * Holds the latest device coordinates, seeds them from the stored "lat1"/"lon1" preferences at
 * construction, and fans location events out to weakly referenced observers. Each fix is copied
 * into the fields, saved with its accuracy and time, and sent to every live LocationListener2.
 * While isRequesting is true, the fix also goes to the subclass's onLocationResolved, and errors
 * also reach the LocationStateListener observers. onLocationStale ends the request and notifies
 * those state observers. startFetcher creates a DeviceLocationFetcher and asks for location
 * settings only when Play services are available and location is enabled.
 */
package com.zomato.android.locationkit.fetcher

import android.app.Activity
import android.location.Location
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator
import com.zomato.android.locationkit.fetcher.communicators.LocationListener2
import com.zomato.android.locationkit.fetcher.communicators.LocationStateListener
import com.zomato.android.locationkit.fetcher.communicators.getZomatoLocationFromCache
import com.zomato.android.locationkit.fetcher.gps.DeviceLocationFetcher
import com.zomato.android.locationkit.fetcher.gps.FetcherConfig
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseLocationManager : LocationListener2, LocationRequester, LocationStateListener {

    // ==================================================
    // State
    // ==================================================

    private val locationObserverRefs by lazy {
        // Weak references keep an observer from being held alive by this manager, and cleared
        // entries are skipped when notifying. Copy-on-write lets the list be iterated while
        // observers are added or removed.
        CopyOnWriteArrayList<WeakReference<LocationListener2>>()
    }

    private val zomatoLocationObserverRefs by lazy {
        CopyOnWriteArrayList<WeakReference<LocationStateListener>>()
    }

    /**
     * Starts at 0.0 and is overwritten by the init block, because property initializers run first
     * in declaration order.
     */
    var latitude = 0.0

    var longitude = 0.0

    /**
     * Decides whether a fix is passed to onLocationResolved and whether errors notify state
     * observers. onLocationStale resets it to false.
     */
    var isRequesting: Boolean = false

    val locationEvent = SingleLiveEvent<Unit?>()

    /**
     * The cache is read only while mCachedLocation is null. A null cache result leaves it null, so
     * every later read repeats the blocking cache lookup.
     */
    val cachedZomatoLocation: ZomatoLocation?
        get() {
            if (mCachedLocation == null) {
                val result = getZomatoLocationFromCache()
                mCachedLocation = result
            }
            return mCachedLocation
        }
    var mCachedLocation: ZomatoLocation? = null

    // ==================================================
    // Setup
    // ==================================================

    init {
        val (a, b) = BasePreferencesManager.getString(
                "lat1", "0"
        ) to BasePreferencesManager.getString(
                "lon1", "0"
        )
        val latLng = ZLatLng(a.toDouble(), b.toDouble())
        latitude = latLng.latitude
        longitude = latLng.longitude
    }

    /**
     * Returns the live list itself, so callers register and unregister by adding or removing
     * WeakReference entries directly.
     */
    fun getLocationObservers() = locationObserverRefs

    fun getZomatoLocationObservers() = zomatoLocationObserverRefs

    // ==================================================
    // Overrides
    // ==================================================

    final override fun onLocationChanged(location: Location) {
        // Inside location.run, latitude and longitude resolve to the Location's members, not this
        // manager's fields.
        val (lat, lon) = location.run { latitude to longitude }
        latitude = lat
        longitude = lon
        // The values are saved under the same keys the init block reads, so the next manager
        // instance starts from this fix.
        ZLatLng(lat, lon).also { loc ->
            BasePreferencesManager.putString("lat1", "${loc.latitude}")
            BasePreferencesManager.putString("lon1", "${loc.longitude}")
            BasePreferencesManager.putString(
                    "accuracy", "${location.accuracy}"
            )
            BasePreferencesManager.putString(
                    "timestamp", "${location.time}"
            )
        }
        // Listeners are called only after the fix has been stored, so any reads they make see the
        // new coordinates.
        getLocationObservers().forEach { it.get()?.onLocationChanged(location) }
        if (isRequesting) {
            // Passes this manager as the state listener, which lets the subclass end the request
            // through onLocationStale.
            onLocationResolved(location, this@BaseLocationManager)
        }
    }

    abstract fun onLocationResolved(location: Location, listener: LocationStateListener)


    open fun startFetcher(
            activity: Activity,
            config: FetcherConfig,
            communicator: LocationCommunicator,
            isLocationEnabled: () -> Boolean
    ): DeviceLocationFetcher {
        // The fetcher is returned even when settings are not requested, so the caller always
        // receives an instance.
        val fetcher = DeviceLocationFetcher(config, communicator)
        // Check installed services
        GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.applicationContext)
                .let { status ->
                    runCatching {
                        // isLocationEnabled is called only when Play services report SUCCESS.
                        // runCatching swallows any exception from it or from
                        // requestLocationSettings.
                        if (status == ConnectionResult.SUCCESS && isLocationEnabled()) {
                            fetcher.requestLocationSettings(activity)
                        }
                    }
                }
        return fetcher
    }

    // ==================================================
    // Shared Implementations
    // ==================================================

    final override fun onLocationError(message: String?) {
        // Error listeners are always notified. State observers are notified only during a request,
        // and unlike onLocationStale this leaves isRequesting unchanged.
        getLocationObservers().forEach { it.get()?.onLocationError(message) }
        if (isRequesting) {
            notifyZomatoLocationObservers()
        }
    }

    final override fun onLocationStale() {
        // The flag is cleared before notifying, so observers already see that no request is
        // active.
        isRequesting = false
        notifyZomatoLocationObservers()
    }

    fun notifyZomatoLocationObservers() {
        // Calls onLocationStale on every LocationStateListener whose reference is still live.
        getZomatoLocationObservers().forEach { it.get()?.onLocationStale() }
    }

    // ==================================================
    // Companion
    // ==================================================

    companion object {

    }
}
