package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Margins of a view, in pixels. */
data class MarginConfigData(
    @Expose @SerializedName("margin_start") val marginStart: Int? = null,
    @Expose @SerializedName("margin_top") val marginTop: Int? = null,
    @Expose @SerializedName("margin_end") val marginEnd: Int? = null,
    @Expose @SerializedName("margin_bottom") val marginBottom: Int? = null
) : Serializable
