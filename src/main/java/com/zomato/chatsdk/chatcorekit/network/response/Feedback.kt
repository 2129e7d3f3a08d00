package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The conversation's ask for feedback, sent with its messages while it waits for a rating: its id,
 * its question and the ratings to pick from (each with the questions that follow it). JSON keys a guess.
 */
data class Feedback(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("ratings") val ratings: List<FeedbackRatingViewData>? = null,
) : Serializable
