package com.zomato.chatsdk.chatcorekit.network.response

/**
 * A form file's upload as the server reports it.
 */
enum class UploadStatus {
    UPLOADING,
    PROCESSING,
    COMPLETED,
    FAILED,
    PROCESSING_FAILED
}
