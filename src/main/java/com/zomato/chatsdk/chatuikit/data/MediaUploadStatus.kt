package com.zomato.chatsdk.chatuikit.data

/**
 * A picked file's upload: waiting to be (re)sent, or on its way.
 */
enum class MediaUploadStatus {
    TO_BE_UPLOADED,
    UPLOADING
}
