package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The line drawn between two items: solid or dashed, its colour and width. */
data class ConnectingLink(
    @Expose @SerializedName("type") val type: String = "solid",
    @Expose @SerializedName("color") val color: ColorData? = null,
    @Expose @SerializedName("width") val width: Float? = null
) : Serializable
