package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A "TOAST" section: a "review" or "photo" banner with its image, button, colour and action. */
class ReviewToastSectionItemData(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable

/** A "TAG_QUESTION" section: the question, its search and the limits on its tags. */
class TagQuestionItemData(
    @Expose @SerializedName("question_type") val questionType: String? = null,
    @Expose @SerializedName("question") val question: String? = null,
    @Expose @SerializedName("search_placeholder") val searchPlaceholder: String? = null,
    @Expose @SerializedName("tag_search_api") val tagSearchApi: String? = null,
    @Expose @SerializedName("max_lines") val maxLines: Int? = null,
    @Expose @SerializedName("max_selected_tag_count") val maxSelectedTagCount: Int? = null,
    @Expose @SerializedName("min_character_for_search") val minCharacterForSearch: Int? = null,
    @Expose @SerializedName("max_tag_length") val maxTagLength: Int? = null
) : Serializable

/** A "MEDIA" section: the photo row's title and subtitle. */
class MediaItemData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null
) : Serializable

/** A "REVIEW_TEXT" section: the text box's title, hint and placeholder. */
class ReviewTextSectionItemData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
    @Expose @SerializedName("placeholder") val placeholder: String? = null
) : Serializable

/** A "SUBMIT_BUTTON" section: its text, colour and the review's length limits. */
class SubmitButtonItemData(
    @Expose @SerializedName("text") val text: String? = null,
    @Expose @SerializedName("button_color") val buttonColor: ColorData? = null,
    @Expose @SerializedName("min_count") val minCount: Int? = null,
    @Expose @SerializedName("max_count") val maxCount: Int? = null
) : Serializable

/** An "UNRATED_O2_ORDER" section: a delivery order still to rate and what a tap on it does. */
class DeliveryOrderItemData(
    @Expose @SerializedName("info_title") val infoTitle: TextData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("rating_snippet") val ratingSnippet: RatingSnippetItemData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable

/** A delivery order's row in the write-review list. */
class DeliveryOrderItemRendererData(val deliveryOrderItemData: DeliveryOrderItemData?) : UniversalRvData

/** A delivery order's rating action: the tab of the rating page it opens. */
class CrystalDeliveryRatingClickActionData(
    @Expose @SerializedName("tab_id") val tabId: String? = null
) : Serializable

/** A "PAGE_HEADER" section: the title over the rating choice. */
class PageHeaderData(
    @Expose @SerializedName("title") val title: TextData? = null
) : Serializable
