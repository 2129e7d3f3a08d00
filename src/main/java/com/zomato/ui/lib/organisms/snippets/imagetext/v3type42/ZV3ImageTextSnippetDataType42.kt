/*
 * Parses the type 42 image-text snippet: an image and a background image, a title, a subtitle and
 * a right tag. It also holds a border with its own gradient, a background gradient, a corner
 * radius, a subtitle height, a list of title and subtitle pairs, and a bottom strip. Each field is
 * null when its JSON key is missing, and ZV3ImageTextViewRendererType42 renders items of this
 * class.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type42

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The JSON key vertical_subtitles fills verticalSubtitle. A missing key gives null and an empty
 * JSON array gives an empty list, so readers must handle both. cornerRadius and subtitleHeight are
 * Float, so a JSON number such as 12 parses as 12.0.
 */
data class ZV3ImageTextSnippetDataType42(
    @Expose @SerializedName("right_tag") val rightTag: TagData? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("border_gradient") val borderGradientData: GradientColorData? = null,
    @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Float? = null,
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("subtitle_height") val subtitleHeight: Float? = null,
    @Expose @SerializedName("vertical_subtitles") val verticalSubtitle: List<VerticalSubtitleData>? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** One title and subtitle pair of the vertical list. */
    data class VerticalSubtitleData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
    ) : Serializable

    /** The strip at the bottom: its colour and title. */
    data class BottomContainerData(
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null
    ) : Serializable
}
