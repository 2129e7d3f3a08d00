/*
 * Describes the richer image text v3 type 60 card as parsed from JSON. It holds a button, a list
 * of vertical subtitles, a corner radius, a border, a background image, images at the top and
 * bottom trailing corners, a title, two subtitles, an image and a tap action. Beyond parsing, it
 * lets the list set a fixed card height through SnippetHeightProvider.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type60

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.SnippetHeightProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData

/**
 * verticalSubtitles may be null or empty. cornerRadius is a var and can be adjusted after parsing.
 * snippetHeight is declared in the body, not the constructor, so it plays no part in equals,
 * hashCode or copy, and a copy starts with it null again.
 */
data class ZV3ImageTextSnippetDataType60(
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("vertical_subtitles") val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("top_trailing_image") val topTrailingImage: ImageData? = null,
    @Expose @SerializedName("bottom_trailing_image") val bottomTrailingImage: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, SnippetHeightProvider {
    /** The fixed height in px the list gives the card; null wraps its content. */
    override var snippetHeight: Int? = null
}
