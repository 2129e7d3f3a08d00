/*
 * Finishes map setup once the map is available. It stores the map on the fragment and configures
 * it, hooks camera movement and button taps to the fragment, then subscribes observers to the
 * host's location-model LiveData and to the fragment's mapTextLiveData, all scoped to
 * viewLifecycleOwner. The map is assigned before anything else because the observers and listeners
 * read fragment.map.
 */
package com.zomato.library.locations.address.v2.views

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.zomato.library.locations.address.v2.utils.MapUiConfigurer

class LocationMapReadyCallback(private val fragment: LocationMapFragment) : OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        fragment.map = googleMap
        // With no context attached, the map UI configuration is skipped, but listeners and
        // observers are still registered.
        fragment.context?.let {
            MapUiConfigurer.configure(context = it, map = fragment.map, allowGestures = true)
        }
        fragment.map.setOnCameraMoveStartedListener(LocationMapCameraListener(fragment))
        fragment.map.setOnCameraMoveListener(fragment::onCameraMove)
        fragment.initMapView()
        fragment.binding.myLocationV2.setOnClickListener(LocationMapClickListener(fragment, 0))
        fragment.binding.searchBarBottom.setOnClickListener { fragment.onSearchBarClicked() }
        fragment.binding.myLocationV3.setOnClickListener { fragment.onCurrentLocationTapped() }

        // Each host subscription is silently skipped if hostRef, its referent or its location
        // model is null. Location updates use LocationMapObserver case 1, which takes its ZLatLng
        // branch.
        fragment.hostRef
            ?.get()
            ?.getLocationModel()
            ?.latLng
            ?.observe(fragment.viewLifecycleOwner, LocationMapObserver(fragment, 1))

        fragment.hostRef
            ?.get()
            ?.getLocationModel()
            ?.poiList
            ?.observe(fragment.viewLifecycleOwner, LocationMapObserver2(fragment, 1))

        fragment.hostRef
            ?.get()
            ?.getLocationModel()
            ?.messageData
            ?.observe(fragment.viewLifecycleOwner, LocationMapUpdateObserver(fragment, 2))

        fragment.hostRef
            ?.get()
            ?.getLocationModel()
            ?.secondaryMessage
            ?.observe(fragment.viewLifecycleOwner, LocationMapOverlayObserver(fragment, 2))

        fragment.hostRef
            ?.get()
            ?.getLocationModel()
            ?.locationResult
            ?.observe(fragment.viewLifecycleOwner, LocationMapLocationObserver(fragment, 1))

        // This is always registered. It receives the nearest-POI text that LocationMapObserver
        // case 0 writes, as well as the nulls it writes when it resets.
        fragment.viewmodel.mapTextLiveData
            .observe(fragment.viewLifecycleOwner, LocationMapUpdateObserver(fragment, 1))

        fragment.hostRef
            ?.get()
            ?.getLocationModel()
            ?.let {
                it.integerState
                    ?.observe(
                        fragment.viewLifecycleOwner,
                        LocationMapOverlayObserver(fragment, 1)
                    )
            }
    }

}
