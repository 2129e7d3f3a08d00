package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The restaurant page's header item (type RES_HEADER): the restaurant's name as its title and its
 * cuisines as its subtitle.
 */
class RestaurantHeaderData : BaseRestaurantSectionItemData() {
    @Expose @SerializedName("title") var title: TextData? = null
    @Expose @SerializedName("subtitle") var subtitle: TextData? = null
}
