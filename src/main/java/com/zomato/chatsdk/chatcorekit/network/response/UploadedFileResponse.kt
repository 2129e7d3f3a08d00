package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A file whose upload finished: the message it belongs to and where it is kept. */
data class UploadedFileResponse(
    @SerializedName("internalMessageId") @Expose val internalMessageId: String? = null,
    @SerializedName("url") @Expose val url: String? = null,
) : Serializable
