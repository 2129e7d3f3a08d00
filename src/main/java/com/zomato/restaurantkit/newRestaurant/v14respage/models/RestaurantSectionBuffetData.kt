package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A buffet the restaurant serves: its name, price and what it includes. */
class RestaurantSectionBuffetData : BaseRestaurantSectionItemData() {
    @Expose @SerializedName("title") var title: String? = null
    @Expose @SerializedName("price") var price: String? = null
    @Expose @SerializedName("description") var description: String? = null
}
