package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A section item that holds a list of [data]. */
open class RestaurantSectionMultipleItemData<T> : BaseRestaurantSectionItemData() {
    @Expose @SerializedName("data") var data: List<T>? = null
}
