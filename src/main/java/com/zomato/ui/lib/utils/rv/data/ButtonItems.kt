package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * A row of buttons.
 */
data class ButtonItems(
    @Expose @SerializedName("items") val buttonList: List<ButtonData>? = null,
    @Expose @SerializedName("orientation") val orientation: String? = null,
    @Expose @SerializedName("separator") val separatorData: SnippetConfigSeparator? = null
) : Serializable
