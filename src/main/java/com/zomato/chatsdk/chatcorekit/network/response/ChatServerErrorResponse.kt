package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The error the chat server names: its code, its message and the message to show the user. */
data class ChatServerErrorResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("product_message")
    val productMessage: String?,
) : Serializable
