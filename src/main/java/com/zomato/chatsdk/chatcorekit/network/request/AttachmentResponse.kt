package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A file field's answer: its uploaded files and the field's metadata. */
data class AttachmentResponse(
    @Expose @SerializedName("uploaded_data") val uploadedData: List<AttachmentFiles>,
    @Expose @SerializedName("meta_data") val metaData: Map<String, String>,
    @Expose @SerializedName("type") var type: String? = null
) : Serializable
