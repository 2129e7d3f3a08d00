package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import java.io.Serializable

/**
 * One tooltip of the pinned addresses, picked by its type ("pin_education", "pin_max_limit").
 */
data class LocationTooltipData(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("data") val data: ZTooltipDataContainer? = null
) : Serializable
