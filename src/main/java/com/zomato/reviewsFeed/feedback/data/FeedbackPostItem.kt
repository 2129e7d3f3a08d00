package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What a feedback row posts back: its post id and the server's params for it. */
open class FeedbackPostItem(
    @Expose @SerializedName("post_id") val postId: String? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null
) : Serializable
