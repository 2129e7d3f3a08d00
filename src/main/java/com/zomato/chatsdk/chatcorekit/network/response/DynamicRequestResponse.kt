package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer to a form's or a button's "request" action: the session it touched and the actions to run next. */
data class DynamicRequestResponse(
    @SerializedName("session") @Expose val session: ChatSessionPubSubChannel? = null,
    @SerializedName("actions") @Expose val actions: List<Any>? = null,
) : Serializable
