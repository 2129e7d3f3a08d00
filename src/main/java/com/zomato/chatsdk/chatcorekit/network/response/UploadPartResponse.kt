package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Where one part of an upload goes: its number and the url its bytes are PUT to. */
data class UploadPartResponse(
    @SerializedName("partNumber") @Expose val partNumber: Int? = null,
    @SerializedName("url") @Expose val url: String? = null,
) : Serializable
