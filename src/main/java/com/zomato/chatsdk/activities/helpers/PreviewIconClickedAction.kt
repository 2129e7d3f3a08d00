/*
 * Records a tap on an attachment icon in the preview area. The text message and reply data passed
 * in are not read.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon

internal class PreviewIconClickedAction(
    private val iconType: AttachmentIcon,
    private val textMessage: String,
    private val replyData: ReplyData?,
) : (ChatMainWindowFragment) -> Unit {

    /**
     * Only logs an analytics event, through the chat core's tracker.
     */
    override fun invoke(fragment: ChatMainWindowFragment) {

        // The icon type goes under "var1" in its string form, beside a fixed source label. The map
        // is passed as metadata directly, without the toEventMap conversion that the image-failure
        // action uses.
        val jsonData = ChatJumboEventMetadata(
                metaData = mapOf(
                    "var1" to "${iconType}",
                    "source" to "previewAttachmentIcon"
                )
            )
        ChatSdkManager.trackEvent(jsonData)
    }
}
