package com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The image tags under a card: its items and whether they run across or down (down by default). */
data class ImageTagBottomContainer(
    @Expose @SerializedName("items") val items: List<ImageTagBottomContainerItem>? = null,
    @Expose @SerializedName("orientation") val orientation: Orientation? = null
) : Serializable {
    enum class Orientation {
        @SerializedName("horizontal") HORIZONTAL,
        @SerializedName("vertical") VERTICAL
    }
}
