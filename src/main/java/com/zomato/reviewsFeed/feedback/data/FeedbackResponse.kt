package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.reviewsFeed.feedback.helpers.FeedbackSnippetResponseData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The feedback page: its status, title, the rating it holds, the restaurant, the rating overlay,
 * its rows (snippets), the items to rate and the page's background.
 */
class FeedbackResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("page_title") val pageTitle: TextData? = null,
    @Expose @SerializedName("rating") val rating: Int? = null,
    @Expose @SerializedName("res_id") val resId: Int? = null,
    @Expose @SerializedName("overlay_data") val overlayData: OverlayData? = null,
    @Expose @SerializedName("results") val results: List<FeedbackSnippetResponseData>? = null,
    @Expose @SerializedName("rating_items") val ratingItems: List<FeedbackItemRateSnippetData>? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable {
    /** Shown over the page until a rating is given: an image, title, subtitle and maybe a rating bar. */
    class OverlayData(
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("show_rating_bar") val shouldShowRatingBar: Boolean? = null
    ) : Serializable
}
