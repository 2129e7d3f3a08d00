package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The server's answer to a sent message: whether it took it and the id it keeps it under. */
data class SendMessageResponse(
    @SerializedName("success") @Expose val success: Boolean? = null,
    @SerializedName("internalMessageId") @Expose val internalMessageId: String? = null,
) : Serializable
