/*
 * Re-sends a media bubble once the fragment confirms it is uploadable. It clears the message's
 * failed mark, marks the bubble as uploading and appends a new media entry to the view model's
 * send queue. It then republishes the message list and starts the queue if nothing is being sent.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.network.request.SupportedContentTypes
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.curator.ChatWindowCurator
import com.zomato.chatsdk.repositories.data.MediaMessageQueueData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData

/**
 * Only ImageBubbleDataInterface bubbles are handled and others are ignored; a bubble that is not
 * uploadable shows the upload error, an uploadable one is queued again and uploads.
 */
internal class ChatWindowUploadAction(val bubbleData: ImageBubbleCommonDataInterface) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(chatMainWindowFragment: ChatMainWindowFragment) {
        (bubbleData as? ImageBubbleDataInterface)?.let { imageBubble ->
            if(!chatMainWindowFragment.isMessageUploadable(imageBubble)) {
                chatMainWindowFragment.showUploadError(imageBubble)
                return
            }

            if (chatMainWindowFragment.isMessageUploadable(imageBubble)) {
                // A bubble with no message id, or a fragment with no view model, stops here
                // without queuing anything.
                val messageId = imageBubble.messageId ?: return
                val vm = chatMainWindowFragment.viewModel ?: return
                // This undoes the failed mark that ChatWindowStopUploadAction adds for a message
                // that was not in flight.
                vm.failedMessageIds.remove(messageId)
                imageBubble.deliveryStatus = DeliveryStatus.UPLOADING
                val contentType = if (imageBubble.localMediaType == LocalMediaType.IMAGE) SupportedContentTypes.IMAGE.value else SupportedContentTypes.VIDEO.value
                // The positional arguments mirror the named ones in ChatWindowStopUploadAction.
                // The key here is the bubble's own key rather than one built from the message and
                // conversation ids, and the entry also carries a null and the view model's last
                // sending client data.
                vm.sendMessageQueue.add(SendMessageQueueData(
                    MediaMessageQueueData(imageBubble.key, contentType, imageBubble.text.text, imageBubble.imageBubbleMetaData, imageBubble.image?.url,
                        imageBubble.ziaBaseMetaData?.associatedParentInternalMessageId, imageBubble.processed),
                    messageId, imageBubble.replyData?.let { ChatWindowCurator.toReplyMessageData(it) }, 1, "media_message", null, vm.lastSendingClientData))
                // Posting 0 with the curator's full list to the paged live data lets the UPLOADING
                // status set above reach the list.
                vm.pagedMessagesLiveData.value = Pair(0, vm.curator.getUniversalRvDataList())
                // When a send is already running, the entry waits in the queue for a later
                // processNextMessageInQueue call.
                if (!vm.isSending) vm.processNextMessageInQueue()
            }
        }
    }
}
