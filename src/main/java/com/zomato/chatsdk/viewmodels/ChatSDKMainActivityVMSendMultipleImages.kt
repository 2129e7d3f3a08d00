/*
 * Sends each picked media item as its own message, in list order. Metadata is loaded for each
 * item, its image path falls back to the item's uri, and only the last message carries the
 * caption.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatuikit.data.BaseLocalMediaData
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.utils.ChatUtils

internal suspend fun ChatSDKMainActivityVM.sendMultipleImageMessages(
    imageList: List<BaseLocalMediaData>,
    imageCaption: String?,
    replyData: ReplyData?,
    associatedParentMessageId: String?,
    pillId: Int?
) {
    imageList.forEachIndexed { index, media ->
        val metaData = loadMediaMetaData(media)
        metaData?.image_path = metaData?.image_path ?: media.uri

        val clientId = ChatUtils.generateRandomHash()
        sendMediaMessage(
            metaData ?: MediaMetaData(
                image_path = media.uri
            ),
            if (index == imageList.lastIndex) imageCaption else null,
            clientId,
            associatedParentMessageId,
            media.mediaType
        )
    }
}
