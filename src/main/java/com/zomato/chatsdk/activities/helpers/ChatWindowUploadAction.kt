package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.utils.LocationUtils
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface

/**
 * Only ImageBubbleDataInterface bubbles are handled and others are ignored; a bubble that is not
 * uploadable shows the upload error.
 */
internal class ChatWindowUploadAction(val bubbleData: ImageBubbleCommonDataInterface) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(chatMainWindowFragment: ChatMainWindowFragment) {
        (bubbleData as? ImageBubbleDataInterface)?.let { imageBubble ->
            if(!chatMainWindowFragment.isMessageUploadable(imageBubble)) {
                chatMainWindowFragment.showUploadError(imageBubble)
                throw NullPointerException()
            }

            if (chatMainWindowFragment.isMessageUploadable(imageBubble)) {
                imageBubble.messageId
                LocationUtils.getInstance()
                throw NullPointerException()
            }
        }
    }
}
