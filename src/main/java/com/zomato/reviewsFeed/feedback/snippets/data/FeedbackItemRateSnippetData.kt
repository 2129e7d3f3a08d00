package com.zomato.reviewsFeed.feedback.snippets.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.reviewsFeed.feedback.data.FeedbackPostItem
import com.zomato.reviewsFeed.feedback.data.FeedbackVisibilityData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A row to rate (an ordered item, or a sub-section of one): its texts and either stars or an up/down
 * vote, posted back through its post item.
 */
class FeedbackItemRateSnippetData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("top_right_info") val topRightInfo: TextData? = null,
    @Expose @SerializedName("star_rating") var starRatingData: FeedbackRatingValue? = null,
    @Expose @SerializedName("vote_rating") var voteRatingData: FeedbackRatingValue? = null,
    @Expose @SerializedName("extra_data") val extraData: FeedbackPostItem? = null,
    @Expose @SerializedName("is_visible") override var isVisible: Boolean = true,
    /** A tap on the row runs this; an expandable row's tap (unless disabled) updates it instead. */
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("is_expandable") val isExpandable: Boolean = false,
    @Expose @SerializedName("should_disable_tap") val shouldDisableTap: Boolean = false
) : BaseTrackingData(), UniversalRvData, FeedbackVisibilityData {
    val trackingDataProvider: UiTrackingData? get() = this
}
