package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.reviewsFeed.feedback.helpers.FeedbackParamBody
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The answer to a submitted feedback: its status, the review it made, the feedback id of each
 * posted item (under its post id) and of the page's own photos, and what to do next.
 */
class SubmitFeedbackResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("review_id") val reviewId: Int? = null,
    @Expose @SerializedName("feedback_ids") val feedbackIds: List<FeedbackParamBody>? = null,
    @Expose @SerializedName("global_feedback_id") val globalFeedbackId: Double? = null,
    @Expose @SerializedName("success_action") val successAction: ActionItemData? = null
)
