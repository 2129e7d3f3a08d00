/*
 * Feeds LiveData values into a LocationMapFragment, and the constructor's kind decides how each
 * value is read. Kind 0 stores a coordinate as the fragment's last position and recenters the
 * camera on it only while a POI is shown. Any other kind reads a pair of a device location and a
 * flag, refreshes the fragment, logs the coordinate, and then moves or animates the camera before
 * updating the location view. That second path does nothing unless the fragment is added, and it
 * ends by turning fetching off.
 */
package com.zomato.library.locations.address.v2.views

import android.location.Location
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.commons.ZLatLng
import com.zomato.library.locations.tracking.LocationTrackerImpl
import kotlin.Pair

/**
 * Observer for [LocationMapFragment]; [kind] selects the handled data:
 * 0 = last known coordinates, otherwise the current device location.
 */
class LocationMapLocationObserver(private val fragment: LocationMapFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val zLatLng = value as? ZLatLng
                fragment.lastLatLng = zLatLng
                // A null or non-ZLatLng value still clears lastLatLng above, but the camera moves
                // only for a real coordinate while showingPoi is true.
                zLatLng?.takeIf { fragment.showingPoi }?.let(fragment::moveCameraTo)
            }
            else -> {
                // The cast is unchecked because of type erasure, so a value of another type
                // becomes null and ends in showLocationError.
                val result = value as? Pair<Location?, Boolean>
                if (fragment.isAdded) {
                    fragment.refreshLocation()
                    // apply returns its receiver Location, so the elvis branch runs only when the
                    // pair or its first element is null.
                    result?.first?.apply {
                        val lng = ZLatLng(
                            latitude, longitude
                        )
                        LocationTrackerImpl.trackWifiStatus(
                            "show_current_location_observer",
                            lng.latitude.toString(), lng.longitude.toString()
                        )
                        // A true flag hides the POI layout, clears the map text, sets
                        // suppressCamera and mapState, and animates to the point. It then posts a
                        // moveCameraTo to the same point 1500 ms later on the fragment's handler.
                        if (result.second) {
                            fragment.binding.poiLayout.visibility = View.GONE
                            fragment.viewmodel.mapTextLiveData.value = null
                            fragment.suppressCamera = true
                            fragment.mapState = LocationMapFragment.STATE_CURRENT_LOCATION
                            fragment.animateTo(lng)
                            fragment.handler.postDelayed(
                                { fragment.moveCameraTo(lng) }, 1500
                            )
                        } else fragment.moveCameraTo(lng)
                        fragment.updateLocationView()
                    } ?: fragment.showLocationError()
                    // This runs whether or not a location arrived, but only while the fragment is
                    // added.
                    fragment.setFetching(false)
                }
            }
        }
    }
}
