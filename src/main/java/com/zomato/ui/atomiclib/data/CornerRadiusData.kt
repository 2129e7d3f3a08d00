package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Which corners of a view are rounded: all of them, or each one by its flag. */
data class CornerRadiusData(
    @Expose @SerializedName("is_rounded") val isRounded: Boolean? = null,
    @Expose @SerializedName("is_top_left") val isTopLeft: Boolean? = null,
    @Expose @SerializedName("is_top_right") val isTopRight: Boolean? = null,
    @Expose @SerializedName("is_bottom_right") val isBottomRight: Boolean? = null,
    @Expose @SerializedName("is_bottom_left") val isBottomLeft: Boolean? = null
) : Serializable
