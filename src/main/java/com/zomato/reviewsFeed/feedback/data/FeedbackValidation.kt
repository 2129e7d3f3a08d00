package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Why a sub-section cannot be sent yet (text entered, nothing rated): the message to show. */
class FeedbackValidation(
    @Expose @SerializedName("message") val message: String? = null
) : Serializable
