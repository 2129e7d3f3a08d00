package com.zomato.restaurantkit.newRestaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** One rating of the streak: its value and colour. */
data class RatingStreak(
    @Expose @SerializedName("rating") val rating: Double? = null,
    @Expose @SerializedName("color") val colorData: ColorData? = null
) : Serializable
