/*
 * Gson model of a tag pill section with an optional title, subtitle, background color, top-right
 * button and pill config, while the pill items themselves come from the
 * RestaurantSectionMultipleItemData<TagPill> base.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.TagPill
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Every field defaults to null, so a key missing from the JSON leaves that field null.
 */
data class ResturantSectionTagPillsData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("top_right_button")
    @Expose
    val rightButtonData: ButtonData? = null,
    @SerializedName("pill_config")
    @Expose
    val pillConfig: ResPillConfig? = null
) : RestaurantSectionMultipleItemData<TagPill>()
