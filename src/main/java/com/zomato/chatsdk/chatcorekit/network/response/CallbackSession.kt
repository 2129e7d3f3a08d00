package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's callback request as the server keeps it: its status. JSON key a guess. */
data class CallbackSession(
    @Expose @SerializedName("callback_status") val callbackStatus: String? = null
) : Serializable
