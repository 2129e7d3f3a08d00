/*
 * Holds the overall rating row as parsed from the page's JSON. The rating is 0 when the page sends
 * none. Because it is a var, the row itself keeps the stars the user picks.
 */
package com.zomato.reviewsFeed.feedback.snippets.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.reviewsFeed.feedback.data.FeedbackRatingItem
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The page's overall rating row: a title, the stars given and an image or animation at its right. */
class FeedbackRatingSnippetData(
    @Expose @SerializedName("header_title") val headerTitle: TextData? = null,
    @Expose @SerializedName("right_image") val rightImage: ImageData? = null,
    @Expose @SerializedName("rating") var rating: Int = 0,
    @Expose @SerializedName("extra_data") val extraData: FeedbackRatingItem? = null
) : BaseTrackingData(), UniversalRvData {
    /**
     * The row serves as its own tracking data, since it extends BaseTrackingData.
     */
    val trackingDataProvider: UiTrackingData? get() = this
}
