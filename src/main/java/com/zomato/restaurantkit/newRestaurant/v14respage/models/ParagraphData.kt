package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

/** A paragraph item of a section (a brunch's or a post's text): its title, subtitle and body on a colour. */
class ParagraphData : BaseRestaurantSectionItemData() {
    @Expose @SerializedName("title") var title: TextData? = null
    @Expose @SerializedName("subtitle") var subtitle: TextData? = null
    @Expose @SerializedName("description") var description: TextData? = null
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null
}
