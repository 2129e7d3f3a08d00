package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A text field's answer: the typed text and the field's metadata. */
data class TextResponse(
    @Expose @SerializedName("value") val value: String,
    @Expose @SerializedName("meta_data") val metaData: Map<String, String>,
    @Expose @SerializedName("type") var type: String? = null
) : Serializable
