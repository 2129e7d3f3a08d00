/*
 * Applies one fixed look to a GoogleMap: a normal map with no location button, compass, toolbar,
 * indoor, traffic or tilt, a zoom range from 10 up to 16 or 22, and a raw style picked by a saved
 * config version.
 */
package com.zomato.library.locations.address.v2.utils

import android.content.Context
import android.os.Build
import com.application.zomato.partner.dining.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.zomato.commons.helpers.BasePreferencesManager

object MapUiConfigurer {

    @JvmStatic
    fun configure(context: Context, map: GoogleMap, allowGestures: Boolean) {
        map.apply {
            mapType = GoogleMap.MAP_TYPE_NORMAL

            uiSettings.apply {
                isMyLocationButtonEnabled = false
                isCompassEnabled = false
                isIndoorLevelPickerEnabled = false
                isMapToolbarEnabled = false
                isTiltGesturesEnabled = false
                // With gestures allowed, only zoom and scroll are switched on; otherwise every
                // gesture is turned off.
                if (allowGestures) {
                    isZoomGesturesEnabled = true
                    isScrollGesturesEnabled = true
                } else {
                    setAllGesturesEnabled(false)
                }
            }

            isIndoorEnabled = false
            isTrafficEnabled = false

            setMaxZoomPreference(if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) 16f else 22f)
            setMinZoomPreference(10f)

            // Load map style based on version
            val version = BasePreferencesManager.getInt("map_config_version", 0)
            // Only a stored version of 1 picks map_home_v1; 0, a missing key (default 0) and any
            // other number such as 2 use map_home.
            setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    context,
                    if (version == 0) R.raw.map_home else if (version == 1) R.raw.map_home_v1 else R.raw.map_home
                )
            )

        }
    }
}
