package com.zomato.library.locations.newuser.models

import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationSessionHandler
import java.io.Serializable

/**
 * What the new user's location screen starts from: the search source, the restaurant, the picked
 * point and its names, and what a change of location reopens. Its session id is the location
 * session's, so the screen's events share it.
 */
data class NewUserLocationInitConfig(
    val source: LocationSearchSource,
    val resId: Int,
    val latitude: Double,
    val longitude: Double,
    val changeLocationConfig: ChangeLocationConfig? = null,
    val entityName: String? = null,
    val entityTitle: String? = null,
    val entitySubtitle: String? = null,
    val locationType: String? = null,
    val sessionId: String = LocationSessionHandler.getSessionId()
) : Serializable {

    /**
     * What the location search opens with when the user changes the location.
     */
    data class ChangeLocationConfig(
        val resId: Int?,
        val source: LocationSearchSource,
        val entityName: String?
    ) : Serializable
}
