package com.zomato.ui.atomiclib.data.togglebutton

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A text that toggles between two values, each shown for a time in ms; or a message that slides out
 * beside a toggle, on a background of its colour.
 */
data class ToggleTextAnimationData(
    @Expose @SerializedName("texts") val texts: List<TextData>? = null,
    @Expose @SerializedName("interval") val interval: Long? = null,
    @Expose @SerializedName("message") val message: TextData? = null,
    @Expose @SerializedName("color") val colorData: ColorData? = null
) : Serializable
