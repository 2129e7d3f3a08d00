package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The bookmark button: whether the user bookmarked the restaurant, how many did, and the badge (that count, abbreviated) it shows. */
class BookmarkUserActionButtonData : BaseUserActionButtonData() {
    @SerializedName("bookmarked") @Expose var bookmarked: Boolean? = null
    @SerializedName("count") @Expose var count: Int? = null
    @SerializedName("badge") @Expose var badge: String? = null
}
