/*
 * Restaurant page section read from JSON with a type, title, subtitle, action button and a nested
 * "data" object held as RedData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Only redData has a non-null type and no default, so Kotlin callers must pass it; as a plain
 * class, instances compare by reference.
 */
class TitleSubtitleButtonData(
    @Expose
    @SerializedName("type")
    val type: String?,
    @Expose
    @SerializedName("title")
    val title: TextData?,
    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData?,
    @Expose
    @SerializedName("action_button")
    val actionButton: ButtonData?,
    @Expose
    @SerializedName("data")
    val redData: RedData
) : RestaurantSectionItem
