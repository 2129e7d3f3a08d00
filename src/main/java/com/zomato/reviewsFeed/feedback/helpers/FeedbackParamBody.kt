package com.zomato.reviewsFeed.feedback.helpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One row of a sent feedback: its post id and params, its value, and the rows under it. */
class FeedbackParamBody : Serializable {
    @Expose @SerializedName("post_id") var postId: String? = null
    @Expose @SerializedName("postback_params") var postbackParams: String? = null
    @Expose @SerializedName("data") var data: FeedbackParamData? = null
    @Expose @SerializedName("items") var items: List<FeedbackParamBody>? = null
}
