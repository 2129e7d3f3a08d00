package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** A section's header: its title and the disclosure whose action tells more. */
class RestaurantSectionHeader : BaseTrackingData() {
    @Expose @SerializedName("title") var title: TextData? = null
    @Expose @SerializedName("disclosure") var disclosure: ButtonData? = null
}
