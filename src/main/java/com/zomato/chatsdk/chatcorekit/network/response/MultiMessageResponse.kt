package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The server's answer to several messages sent at once, one answer a message. */
data class MultiMessageResponse(
    @SerializedName("messages") @Expose val messages: List<SendMessageResponse>? = null,
) : Serializable
