package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A fresh url of a message's media ("user/media/getUrl"). */
data class MediaUrlResponse(
    @SerializedName("url") @Expose val url: String? = null,
) : Serializable
