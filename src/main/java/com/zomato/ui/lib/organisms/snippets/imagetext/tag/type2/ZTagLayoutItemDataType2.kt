/*
 * Holds the tag type 2 item that TagType2Snippet binds, either parsed from JSON or built from a
 * TagLayoutItemDataType2 by from.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Data-class equality uses only these constructor properties, so two items that differ only in the
 * tracking saved by from compare equal.
 */
data class ZTagLayoutItemDataType2(
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {

    companion object {
        /** The list's form of the snippet the server sent: the fields they share, and its tracking. */
        @JvmStatic
        fun from(data: TagLayoutItemDataType2): ZTagLayoutItemDataType2 = ZTagLayoutItemDataType2(
            imageData = data.imageData,
            titleData = data.titleData,
            subtitleData = data.subtitleData,
            clickAction = data.clickAction
        ).apply {
            // The source's base tracking data is copied onto the new item so that it tracks like
            // the server's item; rightButton has no counterpart in the source and stays null.
            extractAndSaveBaseTrackingData(data)
        }
    }
}
