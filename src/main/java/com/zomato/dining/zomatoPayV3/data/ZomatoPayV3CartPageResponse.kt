package com.zomato.dining.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The pay cart page's answer. Written so far: its ribbon, the strip under the amount (what
 * CartRibbonObserver binds); the rest of the page the view model reads is not written yet.
 */
class ZomatoPayV3CartPageResponse(
    @Expose @SerializedName("ribbon") val ribbon: RibbonData? = null
) : Serializable {

    /** The ribbon: its text, logo and colour, and an optional header above it in its own colour. */
    class RibbonData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("header") val header: RibbonHeader? = null
    ) : Serializable

    class RibbonHeader(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
