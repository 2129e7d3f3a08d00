package com.zomato.android.locationkit.fetcher

import com.jalmevel.mxdiningv2.app.MxDiningApp
import com.jalmevel.mxdiningv2.locations.LocationManager

/**
 * Client for providing the [MxDiningApp] and its [LocationManager].
 */
interface LocationProvider {

    /**
     * Gives access to the dining app and its location manager.
     */
    val diningApp: MxDiningApp

    val locationManager: LocationManager

}
