package com.zomato.reviewsFeed.feedback.snippets.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A row's stars or vote: 0 or null is not rated (a vote is 5 up, 1 down). */
class FeedbackRatingValue(@Expose @SerializedName("value") var value: Int? = null) : Serializable
