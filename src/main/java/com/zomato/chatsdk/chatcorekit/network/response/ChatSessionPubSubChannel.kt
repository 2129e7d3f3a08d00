package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The chat session a call opened or joined: its conversation and the session's status. */
data class ChatSessionPubSubChannel(
    @SerializedName("conversationId") @Expose val conversationId: String? = null,
    @SerializedName("status") @Expose val status: String? = null,
) : Serializable
