/*
 * Declares the two location-screen tracking calls that NewUserLocationTrackerImpl turns into
 * analytics events. Both take the init config for its session id, optional coordinates and
 * location, the entered text and a tap flag.
 */
package com.zomato.library.locations.newuser.utils.tracking

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.ZLatLng
import com.zomato.library.locations.newuser.models.NewUserLocationInitConfig

interface NewUserLocationTracker {

    fun trackLocationFieldTapped(
        initConfig: NewUserLocationInitConfig,
        lng: ZLatLng?,
        location: ZomatoLocation?,
        index: Int?,
        source: String?,
        text: String,
        isTap: Boolean
    )

    /**
     * In the implementation, isTap chooses between a tap event and an end-of-typing event, and
     * subIndex fills the slot that the other call fills from the location.
     */
    fun trackLocationTextField(
        initConfig: NewUserLocationInitConfig,
        identifier: String?,
        text: String,
        isTap: Boolean,
        lng: ZLatLng?,
        location: ZomatoLocation?,
        index: Int?,
        subIndex: Int?,
        source: String?
    )
}
