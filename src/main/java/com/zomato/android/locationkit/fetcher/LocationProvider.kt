package com.zomato.android.locationkit.fetcher

import android.app.Application

/**
 * Client for providing the host application and its location manager (the dining app gives
 * itself and its LocationManager).
 */
interface LocationProvider {

    /**
     * Gives access to the dining app and its location manager.
     */
    val diningApp: Application

    val locationManager: BaseLocationManager

}
