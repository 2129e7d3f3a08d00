package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** A border: its width and radius in dp, its colours, and which sides it is drawn on. */
data class Border(
    @Expose @SerializedName("width") val width: Float? = null,
    @Expose @SerializedName("colors") val colors: List<ColorData>? = null,
    @Expose @SerializedName("radius") val radius: Float? = null,
    @Expose @SerializedName("config") val config: Config? = null
) : Serializable {
    data class Config(
        @Expose @SerializedName("left") val left: Boolean? = null,
        @Expose @SerializedName("top") val top: Boolean? = null,
        @Expose @SerializedName("right") val right: Boolean? = null,
        @Expose @SerializedName("bottom") val bottom: Boolean? = null
    ) : Serializable
}
