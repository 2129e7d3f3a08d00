package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A filter over an image, e.g. "grayscale" with its strength (0..1). */
data class ImageFilter(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("value") val value: Float? = null
) : Serializable
