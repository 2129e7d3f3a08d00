package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A rating shown as a bar of stars, with the colours of the stars and of the containers. */
open class BarRatingData : RatingData() {
    @Expose @SerializedName("default_color") var defaultColor: ColorData? = null
    @Expose @SerializedName("border_color") var borderColor: ColorData? = null
    @Expose @SerializedName("container_bg_color") var containerBackgroundColor: ColorData? = null
    @Expose @SerializedName("container_border_color") var containerBorderColor: ColorData? = null
    @Expose @SerializedName("outer_container_bg_color") var outerContainerBackgroundColor: ColorData? = null
    @Expose @SerializedName("outer_container_border_color") var outerContainerBorderColor: ColorData? = null
}
