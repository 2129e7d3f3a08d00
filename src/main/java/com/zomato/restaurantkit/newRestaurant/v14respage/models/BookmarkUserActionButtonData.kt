package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The bookmark button: whether the user bookmarked the restaurant, and how many did. */
class BookmarkUserActionButtonData : BaseUserActionButtonData() {
    @SerializedName("bookmarked") @Expose var bookmarked: Boolean? = null
    @SerializedName("count") @Expose var count: Int? = null
}
