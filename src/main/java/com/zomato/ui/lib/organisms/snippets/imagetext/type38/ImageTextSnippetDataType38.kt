/*
 * Gson model for the type 38 image-text snippet. It holds an image and a left image, a title with
 * five subtitles, two buttons, a current and a previous rating, a top-left tag and a tag list.
 * Every field is nullable and defaults to null, so a missing key leaves that field null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type38

import com.google.gson.annotations.Expose
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * shouldExpandDescription and isInActive are the only var fields, so they are the only ones code
 * can change after parsing. ratingData and previousRatingdata share the RatingSnippetItemData type
 * and are told apart only by which field a reader picks.
 */
data class ImageTextSnippetDataType38(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("should_expand_description") var shouldExpandDescription: Boolean? = null,
    @Expose @SerializedName("subtitle4") val subtitle4Data: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("previous_rating") val previousRatingdata: RatingSnippetItemData? = null,
    @Expose @SerializedName("subtitle5") val subtitle5Data: TextData? = null,
    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
    @Expose @SerializedName("top_left_tag") val topLeftTagData: TagData? = null,
    @Expose @SerializedName("is_inactive") var isInActive: Boolean? = null,
    @Expose @SerializedName("tags") val tags: List<TagData>? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
