package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A shimmer over a view: its highlight colour and the length of one sweep in ms. */
data class ShimmerData(
    @Expose @SerializedName("color") val color: ColorData? = null,
    @Expose @SerializedName("duration") val duration: Long? = null
) : Serializable
