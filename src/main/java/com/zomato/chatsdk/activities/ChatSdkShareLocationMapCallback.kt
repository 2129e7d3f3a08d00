/*
 * Configures a Google map once it is ready, and branches on mode. Mode 0 treats the target as the
 * share-location activity and fixes the map in a styled, mostly static view. Any other mode hands
 * the map to NewUserLocationFragment.handleMapReady. The target is cast with a plain `as`, so
 * passing a target that does not match the mode throws ClassCastException.
 */
package com.zomato.chatsdk.activities

import android.content.Context
import android.location.LocationManager
import android.os.Build

import com.application.zomato.partner.dining.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.library.locations.newuser.ui.fragments.NewUserLocationFragment
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class ChatSdkShareLocationMapCallback(
    private val target: Any,
    private val mode: Int,
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        when (mode) {
            0 -> {
                val activity: ChatSdkShareLocationActivity = target as ChatSdkShareLocationActivity

                // Zoom, tilt and the extra controls are switched off. Scroll gestures are left
                // unchanged, so the map keeps its default panning.
                googleMap.uiSettings.apply {
                    isZoomGesturesEnabled = false // Disable zoom gestures
                    isMyLocationButtonEnabled = false // Disable My Location button
                    isCompassEnabled = false // Disable compass
                    isIndoorLevelPickerEnabled = false // Disable indoor level picker
                    isMapToolbarEnabled = false // Disable map toolbar
                    isTiltGesturesEnabled = false // Disable tilt gestures
                }

                googleMap.isIndoorEnabled = false // Disable indoor map
                googleMap.isTrafficEnabled = false // Disable traffic

                // Only bottom padding is set, converted from a dimension resource to pixels. Map
                // padding shifts the area the camera centres on and where the map controls are
                // placed.
                googleMap.setPadding(
                    0,
                    0,
                    0,
                    AtomicViewUtils.dpToPxFromXdpi(
                        activity,
                        ChatUiKit.getDimension(R.dimen.sushi_spacing_nano)
                    )
                ) // Adjust map padding

                // Zoom is bounded by constants on the activity. With zoom gestures off, these
                // limits still restrict camera changes made in code.
                googleMap.setMaxZoomPreference(ChatSdkShareLocationActivity.MAX_ZOOM_LEVEL) // Set max zoom level
                googleMap.setMinZoomPreference(ChatSdkShareLocationActivity.MIN_ZOOM_LEVEL) // Set min zoom level

                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.one_support_map_home))

                val locationManager =
                    activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

                // If there is no location service, the method returns here, and the map keeps the
                // settings applied above.
                locationManager ?: return
                
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    ChatSdk.ensureInitialized()
                    throw NullPointerException()
                } else {
                    ChatSdk.ensureInitialized()
                    throw NullPointerException()
                }
            }
            else -> {
                // Any non-zero mode needs a NewUserLocationFragment target; any other target makes
                // the cast throw.
                NewUserLocationFragment.handleMapReady(target as NewUserLocationFragment, googleMap)
            }
        }
    }
}
