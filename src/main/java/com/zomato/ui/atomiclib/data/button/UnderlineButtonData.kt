package com.zomato.ui.atomiclib.data.button

import androidx.annotation.DimenRes
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** How a text button is underlined: "solid" or "dashed", and in which colour. */
data class UnderlineButtonData(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("color") val color: ColorData? = null,
    /** How far below the text the line sits, a dimension resource. */
    @DimenRes val yOffset: Int? = null,
    /** The line's stroke width, a dimension resource. */
    @DimenRes val strokeSize: Int? = null
) : Serializable
