package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The fades at the two edges of a horizontal list (their gradients, width in dp and margins), and
 * the list's background: its colour and the radius of its top and bottom corners.
 */
data class SnippetBorderGradientConfigData(
    @Expose @SerializedName("left_gradient") val leftGradient: GradientColorData? = null,
    @Expose @SerializedName("right_gradient") val rightGradient: GradientColorData? = null,
    @Expose @SerializedName("gradient_width") val gradientWidth: Int? = null,
    @Expose @SerializedName("margin_config") val marginConfigData: MarginConfigData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("top_radius") val topRadius: Float? = null,
    @Expose @SerializedName("bottom_radius") val bottomRadius: Float? = null
) : Serializable
