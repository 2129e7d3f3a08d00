/*
 * Receives location results for the map screen and decides whether to snap the pin to the new fix.
 * A fix snaps only while the fragment is waiting for one and its accuracy is within
 * LocationService's accuracy limit. The snapped pin is then disabled, and the view refreshes a
 * second later if the fragment is still added. Otherwise the current camera target is kept as the
 * location. In every result path, isWaitingForFix is cleared, a LocationSnappingConfig event
 * records the outcome and time since startTime, and updateLocationView runs.
 */
package com.zomato.library.locations.address.v2.views

import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.fragment.app.Fragment
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.MxDiningHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventTable
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.library.locations.tracking.LocationSnappingTracker
import com.zomato.library.locations.tracking.LocationTrackerImpl
import com.zomato.ui.android.utils.ViewUtils

class LocationSnappingObserver(private val fragment: Fragment, private val mapFragment: LocationMapFragment, private val startTime: Long) : LocationCommunicator {

    override fun requestPermission(activity: Activity) {}

    override fun getContext(): Context {
        // This throws if the fragment is not attached to an activity.
        return fragment.activity!!
    }

    override fun onStartLocation() {}

    override fun onStopLocation() {}

    override fun onDestroyLocation() {}

    override fun onLocationChanged(newLocation: Location) {
        mapFragment.hostRef
            ?.get()?.getLocationModel()
            ?.setFetching(false)

        val isHighAccuracy = newLocation.accuracy <= java.lang.Float.MAX_VALUE
        // With a limit of 20, a fix of 15 passes and a fix of 25 fails. A limit of 0 accepts any
        // accuracy.
        val canForceLock = LocationService.instance.accuracy
            .run { this == 0f || newLocation.accuracy <= this }
        if (mapFragment.isWaitingForFix && isHighAccuracy && canForceLock) {
            mapFragment.setSnappedLocation(ZLatLng(newLocation.latitude, newLocation.longitude))
            mapFragment.setPinEnabled(false)

            // Clearing the flag makes later fixes in this session take the else branch instead of
            // snapping again.
            mapFragment.isWaitingForFix = false

            mapFragment.binding.apply {
                val bindingHandler = ViewUtils.getBindingHandler(this)
                // The refresh is delayed by 1000 ms. FragmentAttachedRunnable skips it if the
                // fragment was removed in the meantime.
                bindingHandler.postDelayed(FragmentAttachedRunnable(fragment, mapFragment), 1000L)
            }

            // This records the snap as successful, with the coordinates, accuracy and elapsed
            // milliseconds.
            LocationSnappingTracker.snappedLocConfig = LocationSnappingTracker.SnappedLocConfig(newLocation.latitude, newLocation.longitude, newLocation.accuracy, System.currentTimeMillis() - startTime, true)
            // Tracking failures are only reported to Crashlytics, so they never stop the pin
            // update.
            try {
                val gson = MxDiningHelper.getGson()
                Jumbo.sendEvent(EventTable.Builder().apply {
                    eventName = "LocationSnappingConfig"
                    var1 = gson.toJson(null as Any?)
                    var2 = gson.toJson(null as Any?)
                    var3 = gson.toJson(LocationSnappingTracker.snappedLocConfig)
                    var4 = (LocationSnappingTracker.snappedLocConfig?.snapped ?: false).toString()
                }.build())
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }

            val errorMessage = ResourceUtils.getString(R.string.fetching_accurate_location)
            mapFragment.hostRef
                ?.get()?.getLocationModel()
                ?.errorMessage?.value = errorMessage

        } else {
            mapFragment.isWaitingForFix = false
            LocationTrackerImpl.trackWifiStatus("location_snapping_observer", mapFragment.map.cameraPosition.target.latitude.toString(), mapFragment.map.cameraPosition.target.longitude.toString())
            mapFragment.setCameraLocation(ZLatLng(mapFragment.map.cameraPosition.target))
            mapFragment.updateLocationView()

            // Only the elapsed time is set here, marking a fix that did not snap.
            LocationSnappingTracker.snappedLocConfig = LocationSnappingTracker.SnappedLocConfig(timeTaken = System.currentTimeMillis() - startTime)
            try {
                val gson = MxDiningHelper.getGson()
                Jumbo.sendEvent(EventTable.Builder().apply {
                    eventName = "LocationSnappingConfig"
                    var1 = gson.toJson(null as Any?)
                    var2 = gson.toJson(null as Any?)
                    var3 = gson.toJson(LocationSnappingTracker.snappedLocConfig)
                    var4 = (LocationSnappingTracker.snappedLocConfig?.snapped ?: false).toString()
                }.build())
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }

        }
        // This runs after both branches, so the non-snapping path refreshes the view twice.
        mapFragment.updateLocationView()
    }

    override fun onLocationError(error: String?) {
        // An error ends the wait and the fetching state but sends no tracking event.
        mapFragment.isWaitingForFix = false
        mapFragment.hostRef
            ?.get()?.getLocationModel()
            ?.setFetching(false)
    }

    class FragmentAttachedRunnable(private val fragment: Fragment, private val mapFragment: LocationMapFragment) : Runnable {
        override fun run() {
            if (!fragment.isAdded) return
            mapFragment.updateLocationView()
        }
    }
}
