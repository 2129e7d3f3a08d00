package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The prompt at the foot of the map (for example, that the pin is far from the user): a title and
 * a subtitle, on its background colour.
 */
data class LocationMapFooter(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable
