package com.zomato.chatsdk.utils

import android.location.Location

/**
 * The chat's location helper: one instance for the chat's screens, and what a last-location
 * fetch tells its listener.
 */
class LocationUtils private constructor() {

    /** Told the device's last known location, or that none could be had. */
    interface LastLocationListener {
        fun onLocation(loc: Location)
        fun onLocationError()
    }

    companion object {
        private val instance = LocationUtils()

        @JvmStatic
        fun getInstance(): LocationUtils = instance
    }
}
