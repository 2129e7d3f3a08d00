package com.zomato.chatsdk.repositories.data

import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import java.io.Serializable

/**
 * A picture, video or audio waiting to be uploaded and sent: its upload key, content type, caption,
 * size and local uri, the bot message it answers, and whether a video is processed (ready to upload).
 */
data class MediaMessageQueueData(
    val key: String?,
    val contentType: String?,
    val caption: String?,
    val metadata: MediaMetaData?,
    val uri: String?,
    val associatedParentInternalMessageId: String? = null,
    val isProcessed: Boolean = true,
) : Serializable
