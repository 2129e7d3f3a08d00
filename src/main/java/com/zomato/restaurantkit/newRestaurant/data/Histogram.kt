package com.zomato.restaurantkit.newRestaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** One bar of the rating histogram: a rating, its label, the count of votes and its label, its colour. */
data class Histogram(
    @Expose @SerializedName("rating") val rating: Double? = null,
    @Expose @SerializedName("rating_text") val ratingText: String? = null,
    @Expose @SerializedName("value") val value: Int? = null,
    @Expose @SerializedName("value_text") val valueText: String? = null,
    @Expose @SerializedName("color") val colorData: ColorData? = null
) : Serializable
