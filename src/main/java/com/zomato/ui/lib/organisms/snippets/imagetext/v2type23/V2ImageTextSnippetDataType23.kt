/*
 * Holds the Gson-read fields of an image text v2 type 23 snippet. These include the image, up to
 * seven subtitles, several buttons, tag lists, ratings, a bottom container, a bottom separator and
 * flags for grid placement and spacing. ImageTextType23ClickListener passes this type with each
 * tap, decrement and failed increment. Several layout fields are vars with non-null defaults, so
 * code can set them after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type23

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * maxContainerHeight starts at Int.MIN_VALUE as its "not set" value. bufferAdded,
 * showDummySpacingView and dummySpacingViewHeight start at 0 or false, so a missing key leaves a
 * definite value rather than null. tags, tags1 and tags2 can be null as a whole and can also hold
 * null entries, so each element needs its own null check. shouldExpandDescription is a non-null
 * val defaulting to false, while isInActive is nullable, so its readers must decide what null
 * means. ratingData holds a single item, where the type 16 data takes a list.
 */
data class V2ImageTextSnippetDataType23(
    @Expose @SerializedName("max_container_height") var maxContainerHeight: Int = Int.MIN_VALUE,
    @Expose @SerializedName("buffer_added") var bufferAdded: Int = 0,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("show_dummy_spacing_view") var showDummySpacingView: Boolean = false,
    @Expose @SerializedName("dummy_spacing_view_height") var dummySpacingViewHeight: Int = 0,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    @Expose @SerializedName("subtitle5") val subtitle5Data: TextData? = null,
    @Expose @SerializedName("top_button") val topButtonData: ButtonData? = null,
    @Expose @SerializedName("right_button2") val rightButton2Data: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("is_grid_item") var isGridItem: Boolean? = null,
    @Expose @SerializedName("is_first_row_item") var isFirstRowItem: Boolean? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
    @Expose @SerializedName("subtitle6") val subtitle6Data: TextData? = null,
    @Expose @SerializedName("subtitle7") val subtitle7Data: TextData? = null,
    @Expose @SerializedName("should_expand_description") val shouldExpandDescription: Boolean = false,
    @Expose @SerializedName("tags") val tags: List<TagData?>? = null,
    @Expose @SerializedName("left_tag") val leftTag: TagData? = null,
    @Expose @SerializedName("tags1") val tags1: List<TagData?>? = null,
    @Expose @SerializedName("tags2") val tags2: List<TagData?>? = null,
    @Expose @SerializedName("bottom_rating") val bottomRating: BottomRating? = null,
    @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("is_inactive") val isInActive: Boolean? = null,
    @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** The rating row under the texts: its text and the rating's value. */
    data class BottomRating(
        @Expose @SerializedName("text") val textData: TextData? = null,
        @Expose @SerializedName("value") val value: Double? = null
    ) : Serializable

    // bottomRatingSnippetData is a nullable list of nullable entries, so it can carry several
    // ratings, unlike the snippet's single ratingData.
    data class BottomContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("bottom_rating_snippet") val bottomRatingSnippetData: List<RatingSnippetItemData?>? = null,
        @Expose @SerializedName("tag") val tag: TagData? = null,
        @Expose @SerializedName("button") val button: ButtonData? = null
    ) : Serializable

    // shouldHide is a var, so the stepper can be hidden or shown again after parsing without
    // building new data. Extending BaseTrackingData gives the stepper that base's fields alongside
    // its own.
    data class StepperData(
        @Expose @SerializedName("size_type") val sizeType: Int? = null,
        @Expose @SerializedName("should_hide") var shouldHide: Boolean? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : BaseTrackingData()
}
