package com.zomato.ui.lib.organisms.snippets.tips

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * One entry of a tip snippet's "states": the pill colours when selected and when not. The views
 * read the selected colours from the first entry and the unselected ones from the second.
 */
data class TipsSnippetStateData(
    @Expose @SerializedName("selected") val selected: StateColors? = null,
    @Expose @SerializedName("unselected") val unselected: StateColors? = null
) : Serializable {
    data class StateColors(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null
    ) : Serializable
}
