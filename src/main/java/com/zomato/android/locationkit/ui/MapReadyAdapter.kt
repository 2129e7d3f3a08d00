package com.zomato.android.locationkit.ui

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/**
 * Hands the map of [mapFragment] to [onReady] once it is ready, unless the fragment has left its
 * screen by then.
 */
class MapReadyAdapter(
    private val mapFragment: CustomMapFragment,
    private val onReady: (GoogleMap) -> Unit
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        if (mapFragment.isAdded) onReady(googleMap)
    }
}
