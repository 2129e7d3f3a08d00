/*
 * Holds a list of phone numbers and an icon, read from "phone_numbers" and "icon".
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem
import com.zomato.ui.atomiclib.data.IconData

/**
 * The property names differ from the JSON keys, so renaming contactInfo or callIcon leaves the
 * parsed JSON keys unchanged.
 */
data class FunctionBookingItemData (
    @Expose
    @SerializedName("phone_numbers")
    val contactInfo: List<String>?,
    @Expose
    @SerializedName("icon")
    val callIcon: IconData?,
):
    RestaurantSectionItem
