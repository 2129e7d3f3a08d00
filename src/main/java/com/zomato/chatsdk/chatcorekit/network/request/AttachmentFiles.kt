package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.zomato.chatsdk.chatcorekit.network.helpers.ChatCoreMediaMetadata
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One uploaded file of a file field's answer: where the store keeps it, its parts and what it says of itself. */
data class AttachmentFiles(
    @Expose @SerializedName("key") val key: String,
    @Expose @SerializedName("uploadedParts") val uploadedParts: List<CompleteUploadedPart>,
    @Expose @SerializedName("uploadID") val uploadId: String,
    @Expose @SerializedName("contentType") val contentType: String,
    @Expose @SerializedName("meta_data") val metaData: ChatCoreMediaMetadata?
) : Serializable
