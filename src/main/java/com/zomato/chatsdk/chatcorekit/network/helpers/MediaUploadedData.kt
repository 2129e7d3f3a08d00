package com.zomato.chatsdk.chatcorekit.network.helpers

import com.zomato.chatsdk.chatcorekit.network.request.CompleteUploadedPart
import java.io.Serializable

/**
 * A file whose parts all reached the store: its key, the upload's id, each part with its ETag, and
 * the content type. The message or form that names the file sends these on.
 */
data class MediaUploadedData(
    val key: String,
    val uploadId: String,
    val uploadedParts: List<CompleteUploadedPart>,
    val contentType: String
) : Serializable
