package com.zomato.ui.atomiclib.data.togglebutton

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A text that toggles between two values, each shown for a time in ms. */
data class ToggleTextAnimationData(
    @Expose @SerializedName("texts") val texts: List<TextData>? = null,
    @Expose @SerializedName("interval") val interval: Long? = null
) : Serializable
