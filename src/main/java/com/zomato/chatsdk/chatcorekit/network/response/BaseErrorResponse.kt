package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The chat server's error body: the error and the call's status. */
data class BaseErrorResponse(
    @SerializedName("error")
    val errorObject: ChatServerErrorResponse?,
    @SerializedName("status")
    val status: String?,
) : Serializable
