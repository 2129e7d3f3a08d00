package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A reviews page section item that holds one [data]. */
open class ReviewSectionSingleItemData<T> : BaseReviewSectionItemData() {
    @Expose @SerializedName("data") var data: T? = null
}
