package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The reviews page's RH score row: the score and the text beside it. */
class RHScoreItemData(
    @Expose @SerializedName("score") val score: String? = null,
    @Expose @SerializedName("text") val text: String? = null
) : Serializable
