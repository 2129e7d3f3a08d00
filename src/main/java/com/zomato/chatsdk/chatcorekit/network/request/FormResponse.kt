package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * response is typed Any, so Gson serializes it by its runtime type.
 */
data class FormResponse(
    @SerializedName("question_id")
    @Expose
    val questionId: String,
    @SerializedName("response")
    @Expose
    val response: Any
) : Serializable
