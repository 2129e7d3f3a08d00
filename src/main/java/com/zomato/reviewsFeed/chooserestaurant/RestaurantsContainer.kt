package com.zomato.reviewsFeed.chooserestaurant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant
import java.io.Serializable

/** The restaurants a suggestions call answers with. */
class RestaurantsContainer(
    @Expose @SerializedName("restaurants") var restaurants: ArrayList<Restaurant>? = null
) : Serializable
