package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A section item that holds one [data]. */
open class RestaurantSectionSingleItemData<T> : BaseRestaurantSectionItemData() {
    @Expose @SerializedName("data") var data: T? = null
}
