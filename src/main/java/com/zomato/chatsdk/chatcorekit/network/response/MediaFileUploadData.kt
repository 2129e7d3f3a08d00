package com.zomato.chatsdk.chatcorekit.network.response

import com.zomato.chatsdk.chatcorekit.network.helpers.ChatCoreMediaMetadata
import com.zomato.chatsdk.chatcorekit.network.helpers.MediaUploadedData

/**
 * Where one picked file of a form stands: uploading, done (with what the store gave back) or
 * failed.
 */
data class MediaFileUploadData(
    val fileId: String,
    val status: UploadStatus,
    var uriString: String,
    val uploadedData: MediaUploadedData? = null,
    var metadata: ChatCoreMediaMetadata? = null
)
