/*
 * A no-argument function object that reports whether location permission is held, checked against
 * the fragment's activity.
 */
package com.zomato.library.locations.address.v2.views

import androidx.fragment.app.Fragment
import com.zomato.android.zcommons.permissions.PermissionChecks

class LocationPermissionCheck(private val fragment: Fragment) : () -> Boolean {
    override fun invoke(): Boolean {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity at call time.
        return PermissionChecks.checkLocationPermission(fragment.requireActivity(), false)
    }
}
