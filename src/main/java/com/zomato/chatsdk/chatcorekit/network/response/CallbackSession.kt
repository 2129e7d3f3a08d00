package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's callback request as the server keeps it: its status and, while the call is awaited,
 * the seconds left of the expected wait and the whole wait. JSON keys a guess.
 */
data class CallbackSession(
    @Expose @SerializedName("callback_status") val callbackStatus: String? = null,
    @Expose @SerializedName("wait_time") val waitTime: Int? = null,
    @Expose @SerializedName("total_wait_time") val totalWaitTime: Int? = null
) : Serializable
