/*
 * Builds a CustomMapView in onCreateView, restoring it from the "map_view_state" bundle, and
 * passes each fragment lifecycle call on to it. getMapAsync asks the same view for its map.
 */
package com.zomato.android.locationkit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.application.zomato.partner.dining.R
import com.google.android.gms.maps.OnMapReadyCallback

/** A screen's map: one [CustomMapView] (id mapview) that follows the fragment's lifecycle. */
open class CustomMapFragment : Fragment() {

    /**
     * Set only in onCreateView, so getMapAsync or any lifecycle call before then throws.
     */
    lateinit var mapView: CustomMapView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mapView = CustomMapView(inflater.context).apply { id = R.id.mapview }
        // On a first creation there is no saved state and the view gets null.
        mapView.onCreate(savedInstanceState?.getBundle("map_view_state"))
        return mapView
    }

    fun getMapAsync(callback: OnMapReadyCallback) = mapView.getMapAsync(callback)

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        // Pause, stop and destroy reach the map before super, while start and resume reach it
        // after, so the map runs only inside the fragment's active span.
        mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before any view exists, hence the check.
        if (::mapView.isInitialized) outState.putBundle("map_view_state", Bundle().also { mapView.onSaveInstanceState(it) })
    }

    override fun onDestroyView() {
        // The map view is destroyed along with the fragment's view, and a later onCreateView
        // builds a new one.
        mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }
}
