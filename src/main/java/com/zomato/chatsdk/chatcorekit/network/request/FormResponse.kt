package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * value is typed Any, so Gson serializes it by its runtime type.
 */
data class FormResponse(
    @SerializedName("question_id")
    @Expose
    val key: String,
    @SerializedName("response")
    @Expose
    val value: Any
) : Serializable
