package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A filled satisfaction survey: it answers a conversation's survey (user/users/csat) or, without
 * one, a feedback form (the feedback service). JSON keys a guess.
 */
class SubmitCSAT(
    @SerializedName("conversationId") @Expose val conversationId: String? = null,
    @SerializedName("feedbackId") @Expose val feedbackId: String? = null,
) : Serializable
