package com.zomato.library.locations.observers

import com.zomato.android.zcommons.permissions.PermissionChecks

internal class LocationSnappingDelegateLocationPermissionCheck(
    private val delegate: LocationSnappingDelegate
) : () -> Boolean {
    /**
     * The context is read on each call, so a collected context reaches the check as null.
     */
    override fun invoke(): Boolean {
        return PermissionChecks.checkLocationPermission(delegate.contextRef.get(), false)
    }
}
