package com.zomato.library.locations.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.ZomatoLocation
import java.io.Serializable

/**
 * The user's saved locations.
 */
data class SavedUserLocationsResponse(
    @Expose
    @SerializedName("saved_user_locations")
    val savedUserLocationsList: List<ZomatoLocation>? = null
) : Serializable
