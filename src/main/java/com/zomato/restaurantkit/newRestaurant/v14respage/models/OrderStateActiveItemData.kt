/*
 * Gson-mapped model for an active-order section, usable as a RestaurantSectionItem, holding an
 * offer button, an action button and a pre-title.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The JSON key "button" maps to offerButton. No parameter has a default, so a direct call must
 * pass all three.
 */
data class OrderStateActiveItemData(
    @Expose @SerializedName("button") val offerButton: ButtonData?,
    @Expose @SerializedName("action_button") val actionButton: ButtonData?,
    @Expose @SerializedName("pre_title") val preTitle: TextData?
) : RestaurantSectionItem {
}
