package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The review button: whether the user reviewed the restaurant, and the badge (the rating) it shows. */
class ReviewUserActionButtonData : BaseUserActionButtonData() {
    @SerializedName("reviewed") @Expose var reviewed: Boolean? = null
    @SerializedName("badge") @Expose var badge: Double? = null
}
