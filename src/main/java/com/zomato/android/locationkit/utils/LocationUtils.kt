package com.zomato.android.locationkit.utils

import android.app.Activity
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils

object LocationUtils {
    @JvmStatic
    fun isActivityDestroyed(activity: Activity): Boolean {
        // This is true when the activity is finishing or destroyed.
        return activity.isFinishing || activity.isDestroyed
    }

    /**
     * The message for a location detection that gave no fix: what is switched off (the permission,
     * then the device's location), else, after an error, that the location was not found.
     */
    @JvmStatic
    fun getLocationMessage(hasError: Boolean): String? = when {
        !LocationService.hasLocationPermission() -> ResourceUtils.getString(R.string.location_permission_not_enabled)
        !LocationService.isGpsProviderEnabled -> ResourceUtils.getString(R.string.device_location_not_enabled)
        hasError -> ResourceUtils.getString(R.string.ordersdk_location_not_found)
        else -> null
    }
}

fun Double?.isNonZero(): Boolean {
    return this != null && this != 0.0
}
