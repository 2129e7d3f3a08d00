package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A tooltip as the server sends it: its id, how often and how it shows, and what it shows. */
data class ZTooltipDataContainer(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("config") val config: ToolTipConfigData? = null,
    @Expose @SerializedName("tooltip") val tooltipData: ZTooltipGenericData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
) : Serializable {
    /** The side of the anchor the tooltip's arrow points to. */
    enum class Direction { NORTH, SOUTH, EAST, WEST }
}
