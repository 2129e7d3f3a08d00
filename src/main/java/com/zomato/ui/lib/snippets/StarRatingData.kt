package com.zomato.ui.lib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A star rating: its value and text, and the colours the stars take once selected.
 */
open class StarRatingData(
    subtitle: TextData? = null,
    @Expose @SerializedName("icon") val icon: IconData? = null,
    @Expose @SerializedName("selected_bg_color") val selectedBgColorData: ColorData? = null,
    @Expose @SerializedName("selected_border_color") val selectedBorderColorData: ColorData? = null,
    @Expose @SerializedName("selected_text_color") val selectedTextColor: ColorData? = null
) : RatingData() {
    init {
        // The subtitle is the rating's own field (key "subtitle"), set from here.
        this.subtitle = subtitle
    }
}
