package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The session a conversation's start (or its issue's get-or-create) opened, with the actions it asks for. */
data class StartSessionResponse(
    @SerializedName("session") @Expose val session: ChatSessionPubSubChannel? = null,
    @SerializedName("actions") @Expose val actions: List<ChatBaseAction>? = null,
) : Serializable
