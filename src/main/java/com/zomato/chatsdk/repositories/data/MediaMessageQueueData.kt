package com.zomato.chatsdk.repositories.data

import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import java.io.Serializable

/** A picture, video or audio waiting to be uploaded and sent: its upload key, content type, caption, size and local uri. */
data class MediaMessageQueueData(
    val key: String?,
    val contentType: String?,
    val caption: String?,
    val metadata: MediaMetaData?,
    val uri: String?,
) : Serializable
