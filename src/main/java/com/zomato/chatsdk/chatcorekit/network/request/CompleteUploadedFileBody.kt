/*
 * Request body that pairs a list of CompleteUploadedFile entries with a client id.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * clientId is nullable, defaults to 0 and maps to the JSON key sendMessageToClientID.
 */
data class CompleteUploadedFileBody(
    @SerializedName("files")
    @Expose
    val files: List<CompleteUploadedFile>,
    @SerializedName("sendMessageToClientID")
    @Expose
    val clientId: Int? = 0
) : Serializable
