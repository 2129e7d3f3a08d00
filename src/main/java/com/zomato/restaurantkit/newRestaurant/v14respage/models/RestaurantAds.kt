package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The ads of a restaurant page: sections that replace the page's sections of the same type. */
class RestaurantAds : Serializable {
    @Expose @SerializedName("sections") var sections: List<RestaurantSectionModel>? = null
}
