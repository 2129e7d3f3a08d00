/*
 * Gson model of an image-text type 14 snippet: title, subtitle, images, tag, toggle button,
 * subtitle lists, background colour, separator and layout flags, all nullable with null defaults.
 * It implements VerticalSubtitlesProvider and UnderlineSpanSource, so code typed to those
 * interfaces can read its subtitle lists without knowing this class.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.UnderlineSpanSource
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesProvider
import java.io.Serializable
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

/**
 * The var flags (isInActive, the two subtitle-line flags, isGridItem and isFirstRowItem) can
 * change after parsing. As constructor properties they take part in equals and hashCode, so
 * changing one makes the object unequal to a copy taken before. horizontalListItems is List<Any?>,
 * so Gson turns JSON objects in it into its own map type and numbers into Double.
 */
data class ImageTextSnippetDataType14(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("vertical_subtitles") override val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    @Expose @SerializedName("is_in_active") var isInActive: Boolean? = null,
    @Expose @SerializedName("right_toggle_button") val rightToggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("is_horizontal_subtitles_in_multi_line") var isHorizontalSubtitlesInMultiLine: Boolean? = null,
    @Expose @SerializedName("is_first_horizontal_subtitle_multiline") var isFirstHorizontalSubtitleMultiline: Boolean? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("horizontal_list_items") val horizontalListItems: List<Any?>? = null,
    @Expose @SerializedName("left_container") val leftContainer: LeftContainerData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("is_grid_item") var isGridItem: Boolean? = null,
    @Expose @SerializedName("is_first_row_item") var isFirstRowItem: Boolean? = null,
    @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("bottom_image") val bottomImageData: ImageData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, VerticalSubtitlesProvider, UnderlineSpanSource {
    // Overrides an inherited member; because it is declared in the body, it stays out of equals,
    // hashCode, copy and toString.
    @Expose @SerializedName("horizontal_subtitles") override val horizontalSubtitles: List<TextData>? = null
    // Also a body property, so it is left out of the data class's equality and copy.
    @Expose @SerializedName("rating_snippet_item") val ratingSnippetItemData: RatingSnippetItemData? = null

    // A separate type from the type 13 class of the same name, and Serializable for Java
    // serialization.
    data class LeftContainerData(
        @Expose @SerializedName("bg_image") val bgImageData: ImageData? = null
    ) : Serializable
}
