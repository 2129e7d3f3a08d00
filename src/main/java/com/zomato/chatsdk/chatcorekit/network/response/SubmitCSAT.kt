package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatuikit.data.QuestionsAndTagsData
import java.io.Serializable

/**
 * A filled satisfaction survey: it answers a conversation's survey (user/users/csat) or, without
 * one, a feedback form (the feedback service). JSON keys a guess.
 */
class SubmitCSAT(
    @SerializedName("conversationId") @Expose val conversationId: String? = null,
    @SerializedName("feedbackId") @Expose val feedbackId: String? = null,
    @SerializedName("rating") @Expose val rating: Int? = null,
    /** The rating's questions with their answers (options selected, text typed). */
    @SerializedName("questions") @Expose val questions: List<QuestionsAndTagsData>? = null,
) : Serializable
