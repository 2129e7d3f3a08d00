/*
 * Callback contract between a location fetcher and its host, which supplies a context and
 * permission requests and receives lifecycle, change and error events.
 */
package com.zomato.android.locationkit.fetcher.communicators

import android.app.Activity
import android.content.Context
import android.location.Location

interface LocationCommunicator {

    fun getContext(): Context?

    fun onStartLocation()

    fun onLocationError(message: String?)

    fun onLocationChanged(location: Location)

    fun requestPermission(activity: Activity)

    fun onStopLocation()

    fun onDestroyLocation()
}
