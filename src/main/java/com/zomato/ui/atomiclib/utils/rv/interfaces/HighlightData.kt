package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** The highlight band drawn beside a snippet: its side ("left", "right", …) and colour. */
data class HighlightData(
    @Expose @SerializedName("alignment") val highlightAlignment: String? = null,
    @Expose @SerializedName("color") val highlightColor: ColorData? = null
) : Serializable
