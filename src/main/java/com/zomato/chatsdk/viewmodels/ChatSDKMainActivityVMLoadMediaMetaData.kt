/*
 * Loads metadata for a local media item on the IO dispatcher, picking an image-specific or general
 * reader by media type; the result may be null.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatuikit.data.BaseLocalMediaData
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.utils.ChatUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Images and other media read their metadata from the local uri in different ways.
private val BaseLocalMediaData.metaData: MediaMetaData?
    get() {
                if (mediaType == LocalMediaType.IMAGE) {
                    return ChatUtils.getImageMetaData(uri)
                } else {
                    return ChatUtils.getMediaMetaData(uri, duration)
                }
        
    }

internal suspend fun loadMediaMetaData(
    media: BaseLocalMediaData
): MediaMetaData? {
    // The caller suspends until the uri read finishes, so file access stays off the calling
    // thread.
    return withContext(Dispatchers.IO) {
        media.metaData
    }
}
