package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A page of a conversation's messages ("user/users/messages", "user/users/pollmessages"). */
data class GetMessageResponse(
    @SerializedName("messages") @Expose val messages: List<MessageBody>? = null,
    /** The conversation's ask for feedback, while it waits for one. */
    @SerializedName("feedback") @Expose val feedback: Feedback? = null,
) : Serializable
