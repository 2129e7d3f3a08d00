/*
 * Adapts location-fetcher callbacks to LocationSnappingDelegate. A new fix and an error both reach
 * onLocationResult with the delegate's identifier as a string: the fix with a null message, the
 * error with a null location. Context comes from the delegate's contextRef and can be null.
 * Lifecycle and permission callbacks do nothing.
 */
package com.zomato.library.locations.observers

import android.app.Activity
import android.content.Context
import android.location.Location
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator

class SnappingCallbacks(
    private val delegate: LocationSnappingDelegate
) : LocationCommunicator {
    override fun onLocationChanged(location: Location) {
        delegate.onLocationResult(location, delegate.identifier.toString(), null)
    }

    override fun getContext(): Context? {
        return delegate.contextRef.get()
    }

    override fun onLocationError(errMsg: String?) {
        delegate.onLocationResult(
            null,
            delegate.identifier.toString(),
            errMsg
        )
    }

    override fun onStartLocation() {}

    override fun requestPermission(activity: Activity) {}

    override fun onStopLocation() {}

    override fun onDestroyLocation() {}
}
