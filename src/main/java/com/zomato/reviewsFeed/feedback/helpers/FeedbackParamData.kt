package com.zomato.reviewsFeed.feedback.helpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The value a row sends: a rating, a tag's state, a text, or removed photos. */
class FeedbackParamData(@Expose @SerializedName("value") val value: Any? = null) : Serializable
