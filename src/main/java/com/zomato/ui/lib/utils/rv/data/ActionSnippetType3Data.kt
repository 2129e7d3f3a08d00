package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A title over a row of buttons.
 */
data class ActionSnippetType3Data(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("buttons") val buttonItems: ButtonItems? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null
) : UniversalRvData, Serializable
