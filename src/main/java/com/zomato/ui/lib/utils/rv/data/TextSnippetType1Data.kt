package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One line of text in a list.
 */
data class TextSnippetType1Data(
    @Expose @SerializedName("text") val text: TextData? = null,
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("comparison_hash") val comparisonHash: String? = null,
    @Expose @SerializedName("identification") val identificationData: IdentificationData? = null
) : UniversalRvData, Serializable {
    /** The row's text, which the lists read as its title. */
    val titleData: TextData?
        get() = text
}
