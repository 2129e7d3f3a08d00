/*
 * Extends BaseAdditionalActionCardData with an optional RedData read from "red_data", which stays
 * null when that key is missing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.data.RedData

data class GoldAdditionalActionCardData(
    @Expose
    @SerializedName("red_data")
    val redData: RedData? = null,
) : BaseAdditionalActionCardData()
