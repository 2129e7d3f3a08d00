/*
 * Models a chat-style list item with a title, two subtitles, a list of images and an orientation
 * string.
 */
package com.jalmevel.mxdiningv2.uiKit.models.snippets

import com.jalmevel.mxdiningv2.helpers.MxBaseSnippetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class DmxChatSnippetData(
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitleData: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("orientation") @Expose val direction: String? = null,
    @SerializedName("images") @Expose val images: List<ImageData>? = null
): MxBaseSnippetData(), UniversalRvData{
    /**
     * These give the two direction values the code names; nothing in this class keeps direction
     * within them, so any other string is stored as given.
     */
    companion object {
        const val DIRECTION_LEFT = "left"
        const val DIRECTION_RIGHT = "right"
    }
}
