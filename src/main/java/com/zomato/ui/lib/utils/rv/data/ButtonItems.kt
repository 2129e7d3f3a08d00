package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * A row of buttons.
 */
data class ButtonItems(
    @Expose @SerializedName("items") val items: List<ButtonData>? = null,
    @Expose @SerializedName("orientation") val orientation: String? = null
) : Serializable
