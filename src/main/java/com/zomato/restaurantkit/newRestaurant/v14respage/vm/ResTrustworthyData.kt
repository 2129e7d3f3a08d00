package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The trustworthy row's data: its title (JSON key a guess from the field name).
 */
data class ResTrustworthyData(
    @Expose @SerializedName("title") val title: String? = null
) : Serializable
