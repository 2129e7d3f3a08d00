/*
 * Gson model pairing two optional images read from the bg_image and overlay_image keys, both null
 * when absent, and Serializable.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type63

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

data class LeftContainerData(
    @Expose @SerializedName("bg_image") val bgImageData: ImageData? = null,
    @Expose @SerializedName("overlay_image") val overlayImageData: ImageData? = null
) : Serializable
