package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightData
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * A snippet whose "items" are a list of snippets of one type (T, chosen by the parser from the
 * snippet type), with the title row, buttons and background the list is shown with.
 */
open class SnippetItemListResponse<T>(
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("items") var itemList: List<T>? = null,
    @Expose @SerializedName("header") val header: SnippetResponseData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("title_image") val titleImage: ImageData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null,
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("top_image") val topImage: ImageData? = null,
    @Expose @SerializedName("bottom_image") val bottomImage: ImageData? = null,
    @Expose @SerializedName("vertical_subtitles") val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    @Expose @SerializedName("bottom_tags") val bottomTags: List<TagData>? = null,
    @Expose @SerializedName("bottom_tag") val bottomTag: TagData? = null,
    @Expose @SerializedName("bottom_right_tag") val bottomRightTag: TagData? = null,
    @Expose @SerializedName("separator") val separator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("footer") val footer: SnippetResponseData? = null,
    @Expose @SerializedName("list_action") val listAction: ZHorizontalListActionData? = null,
    @Expose @SerializedName("checkable") val checkable: Boolean? = null,
    @Expose @SerializedName("letter_spacing_disabled") val letterSpacingDisabled: Boolean? = null,
    @Expose @SerializedName("show_as_single_snippet") val showAsSingleSnippet: Boolean? = null,
    @Expose @SerializedName("bg_layout") val bgLayout: BGLayoutModel? = null,
    @Expose @SerializedName("footer_layout") val footerLayout: BGLayoutModel? = null,
    @Expose @SerializedName("max_count") val maxCount: Int? = null,
    @Expose @SerializedName("retained_position_id") val retainedPositionId: String? = null,
    @Expose @SerializedName("should_use_container_width_for_visible_cards")
    val shouldUseContainerWidthForVisibleCards: Boolean? = null,
    @Expose @SerializedName("top_radius") var topRadius: Float? = null,
    @Expose @SerializedName("bottom_radius") var bottomRadius: Float? = null,
    @Expose @SerializedName("highlight_data") var highlightData: HighlightData? = null,
    @Expose @SerializedName("border") var border: Border? = null
) : Serializable
