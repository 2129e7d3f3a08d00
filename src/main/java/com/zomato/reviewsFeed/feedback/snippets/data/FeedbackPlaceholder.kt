package com.zomato.reviewsFeed.feedback.snippets.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The hint of an empty text box and the text style ([type]) it is shown in. */
class FeedbackPlaceholder(
    @Expose @SerializedName("text") val text: String? = null,
    @Expose @SerializedName("type") val type: Int? = null
) : Serializable
