package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The server's answer to a callback request (started, asked again or closed): the session as it
 * now stands. JSON key a guess.
 */
data class StartCallbackSessionResponse(
    @Expose @SerializedName("session") val session: CallbackSession? = null
) : Serializable
