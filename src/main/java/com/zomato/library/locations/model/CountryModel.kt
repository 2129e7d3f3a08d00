package com.zomato.library.locations.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.ZomatoLocation
import java.io.Serializable

/**
 * One country's block of a location search's results: the places found in it.
 */
class CountryModel(
    @Expose
    @SerializedName("location_suggestions")
    var locationSuggestions: List<ZomatoLocation>? = null,
) : Serializable
