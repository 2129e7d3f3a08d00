/*
 * Models a type 4 restaurant card as Gson reads it: a main area of image, title, two subtitles,
 * tag and button, a right block split into top and bottom containers, a bottom row of images with
 * a tail button, and trailing blocks. Each part that can be tapped carries its own click action,
 * so the card, the right block and the bottom row can each lead somewhere different.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ZTrailingBlockData
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin gives the class a no-argument constructor that Gson
 * uses; a key the JSON leaves out keeps its default, so a card without slide_out_blocks gets
 * false.
 */
data class V2RestaurantCardDataType4(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("top_image") val topImage: ImageData? = null,
    @Expose @SerializedName("content_description") val contentDescription: ContentDescriptionData? = null,
    @Expose @SerializedName("right_block") val rightBlock: RightBlockData? = null,
    @Expose @SerializedName("trailing_blocks") val trailingBlocks: List<ZTrailingBlockData>? = null,
    @Expose @SerializedName("slide_out_blocks") val slideOutBlocks: Boolean = false,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("title_layout_config") val titleLayoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Holds only the text a screen reader speaks for the card or for its right block.
     */
    data class ContentDescriptionData(
        @Expose @SerializedName("accessibility_text_to_read") val accessibilityTextToRead: String? = null
    ) : Serializable

    /**
     * The top and bottom containers share one type, so each half can have its own background,
     * border, title and subtitle.
     */
    data class RightBlockData(
        @Expose @SerializedName("content_description") val contentDescription: ContentDescriptionData? = null,
        @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
        @Expose @SerializedName("bottom_container") val bottomContainer: TopContainerData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable

    /**
     * Items may be null inside the list: [image, null] has size 2, so code that walks it has to
     * skip the nulls.
     */
    data class BottomContainerData(
        @Expose @SerializedName("items") val items: List<ImageData?>? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        @Expose @SerializedName("tail_button") val tailButton: ButtonData? = null
    ) : Serializable

    data class TopContainerData(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
    ) : Serializable
}
