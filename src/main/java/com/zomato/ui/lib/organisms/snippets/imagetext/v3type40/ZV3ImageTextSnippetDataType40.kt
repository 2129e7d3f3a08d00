/*
 * Holds the list form of the type 40 image-text snippet: colours, an image, five texts, top and
 * bottom tag lists, a bottom-left container and a click action. Each is parsed from its JSON key
 * or stays null when absent. The companion's from builds it from a V3ImageTextSnippetDataType40,
 * so an item can come either straight from JSON or through that conversion.
 * V3ImageTextViewRendererType40 renders this form.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type40

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class ZV3ImageTextSnippetDataType40(
    @Expose @SerializedName("should_add_margin") var shouldAddMargin: Boolean? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
    @Expose @SerializedName("bottom_left_container") val bottomLeftContainerData: BottomLeftContainerData? = null,
    @Expose @SerializedName("top_left_tag") val topLeftTag: TagData? = null,
    @Expose @SerializedName("top_tags") val topTagsData: List<TagData>? = null,
    @Expose @SerializedName("bottom_tags") val bottomTagsData: List<TagData>? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {

    companion object {
        /** The list's form of the snippet the server sent: the fields they share, and its tracking. */
        @JvmStatic
        fun from(data: V3ImageTextSnippetDataType40): ZV3ImageTextSnippetDataType40 = ZV3ImageTextSnippetDataType40(
            image = data.imageData,
            titleData = data.titleData,
            subtitleData = data.subtitleData,
            clickAction = data.clickAction
        ).apply {
            // Called on the new object inside apply, after its fields are set, with the source
            // snippet as the argument.
            extractAndSaveBaseTrackingData(data)
        }
    }

    /**
     * Nested bottom-left box with a colour, a border and a title, each optional. It declares
     * Serializable itself.
     */
    data class BottomLeftContainerData(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("border") val border: Border? = null,
        @Expose @SerializedName("title") val title: TextData? = null
    ) : Serializable
}
