/*
 * Gson-mapped model for an inactive-order section, usable as a RestaurantSectionItem: a button, an
 * action button, two rail titles and a rail of restaurant snippets.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Every field is nullable and defaults to null. The JSON key "rail" maps to snippetData, which is
 * a var so it can be replaced after parsing.
 */
data class OrderInactiveStateItemData(
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("action_button") val actionButton: ButtonData? = null,
    @Expose @SerializedName("rail_title1") val railTitle1: TextData? = null,
    @Expose @SerializedName("rail_title2") val railTitle2: TextData? = null,
    @Expose @SerializedName("rail") var snippetData: RestaurantSnippetResponseDataWrapper? = null
) : RestaurantSectionItem
