/*
 * Defines the item that ImageTextSnippetView binds: the four shared fields plus a background
 * colour, a border colour, a layout config and a button. An item is either parsed straight from
 * JSON or built through from, which maps a V2ImageTextSnippetDataType30 across.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type30

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * layoutConfigData is a var, so it can be set after parsing or after from. As a constructor
 * property, changing it also changes this item's equals and hashCode.
 */
data class ZV2ImageTextSnippetDataType30(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("layout_config") var layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {

    /**
     * from leaves bgColor, borderColor, layoutConfigData and button null, since the source type
     * has none of them.
     */
    companion object {
        /** The list's form of the snippet the server sent: the fields they share, and its tracking. */
        @JvmStatic
        fun from(data: V2ImageTextSnippetDataType30): ZV2ImageTextSnippetDataType30 = ZV2ImageTextSnippetDataType30(
            clickAction = data.clickAction,
            imageData = data.imageData,
            titleData = data.titleData,
            subtitleData = data.subtitleData
        ).apply {
            // Runs inside apply on the newly built item, and from returns the item only after this
            // call finishes.
            extractAndSaveBaseTrackingData(data)
        }
    }
}
