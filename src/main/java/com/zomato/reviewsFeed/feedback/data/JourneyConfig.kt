package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** The journey line beside a row: which halves show, their colour, and the dot's place and colour. */
class JourneyConfig(
    @Expose @SerializedName("show_top_line") val showTopLine: Boolean? = null,
    @Expose @SerializedName("show_bottom_line") val showBottomLine: Boolean? = null,
    @Expose @SerializedName("icon_position") val iconPosition: String? = null,
    @Expose @SerializedName("icon_color") val iconColor: ColorData? = null,
    @Expose @SerializedName("line_color") val lineColor: ColorData? = null
) : Serializable
