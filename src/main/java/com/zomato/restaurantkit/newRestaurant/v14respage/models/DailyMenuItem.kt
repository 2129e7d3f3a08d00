package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One dish of a restaurant's daily (or text) menu: its name, price and what it is. */
class DailyMenuItem : Serializable {
    @Expose @SerializedName("title") var title: String? = null
    @Expose @SerializedName("price") var price: String? = null
    @Expose @SerializedName("description") var description: String? = null
}
