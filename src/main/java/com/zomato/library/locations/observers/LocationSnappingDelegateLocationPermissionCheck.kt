package com.zomato.library.locations.observers

import com.zomato.android.zcommons.permissions.PermissionChecks

internal class LocationSnappingDelegateLocationPermissionCheck(
    private val delegate: LocationSnappingDelegate
) : () -> Boolean {
    /**
     * The context is read on each call, so a collected context answers no permission.
     */
    override fun invoke(): Boolean {
        return PermissionChecks.checkLocationPermission(delegate.contextRef.get() ?: return false, false)
    }
}
