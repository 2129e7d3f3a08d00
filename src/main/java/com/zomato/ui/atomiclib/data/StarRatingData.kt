package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A rating shown as one star icon beside its value, with the colours it takes when selected. */
open class StarRatingData : RatingData() {
    @Expose @SerializedName("icon") var icon: IconData? = null
    @Expose @SerializedName("selected_bg_color") var selectedBgColorData: ColorData? = null
    @Expose @SerializedName("selected_border_color") var selectedBorderColorData: ColorData? = null
    @Expose @SerializedName("selected_text_color") var selectedTextColor: ColorData? = null
}
