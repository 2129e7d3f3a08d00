package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The content of a tooltip, of one of the tooltip types. */
data class ZTooltipGenericData(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("data") val data: BaseTooltipData? = null,
) : Serializable
