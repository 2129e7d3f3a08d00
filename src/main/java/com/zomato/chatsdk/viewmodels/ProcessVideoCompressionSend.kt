/*
 * Handles a video once compression has finished. It updates that message's bubble in every section
 * with the new path and dimensions, then posts the metadata to observers. It then queues a media
 * message for upload that reuses messageId, is marked processed and carries reply data converted
 * by ChatWindowCurator. Sending is triggered only when the view model is not already sending.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.network.request.SupportedContentTypes
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.curator.ChatWindowCurator
import com.zomato.chatsdk.repositories.data.MediaMessageQueueData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * Holds everything needed for one compressed video; imageCaption, associatedParentMessageId,
 * pillId and replyData may be null and pass straight into the queue entry, with pillId turned into
 * a string.
 */
class ProcessVideoCompressionSend(
    private val vm: ChatSDKMainActivityVM,
    private val messageId: String,
    private val newMetadata: MediaMetaData,
    private val imageCaption: String?,
    private val associatedParentMessageId: String?,
    private val pillId: Int?,
    private val replyData: ReplyData?
) {
    suspend operator fun invoke() {
        val currentSections = vm.repo.getAllSections()
        for (section in currentSections) {
            // Every section is searched, so if the messageId appears in several sections, each
            // match is updated.
            section.findByMessageId(messageId)?.chatCollectionData?.let { data ->
                if (data is ImageBubbleDataInterface) {
                    data.let { imageBubbleDataInterface ->
                        imageBubbleDataInterface.image =
                            ImageData(
                                url = newMetadata.image_path
                                    ?: imageBubbleDataInterface.image?.url,
                                width = newMetadata.width ?: imageBubbleDataInterface.image?.width,
                                height = newMetadata.height
                                    ?: imageBubbleDataInterface.image?.height
                            )
                        imageBubbleDataInterface.processed = true
                    }
                }
            }
        }
        // postValue delivers on the main thread, so it works from any thread; if several posts
        // happen before that thread runs, observers see only the last pair.
        vm.mediaMetaLiveData.postValue(
            Pair(
                messageId,
                newMetadata
            )
        )
        // Queue the compressed video for sending
        // The queued entry uses output_image_path, or an empty path when it is null, and always
        // sets dependsOn to 1 and pillAttached to true.
        // With no replyData, replyMessageData is null.
        val replyModel = replyData?.let { ChatWindowCurator.toReplyMessageData(it) }

// QUEUE BUILD
        vm.sendMessageQueue.add(
            SendMessageQueueData(
                message = MediaMessageQueueData(
                    uri = newMetadata.output_image_path ?: "",
                    caption = imageCaption,
                    key = if (LocalMediaType.VIDEO == LocalMediaType.IMAGE) ChatUtils.buildImagePath(
                        messageId,
                        vm.initData?.conversationId
                    ) else ChatUtils.buildVideoPath(
                        messageId,
                        vm.initData?.conversationId
                    ),
                    contentType = if (LocalMediaType.VIDEO == LocalMediaType.IMAGE) SupportedContentTypes.IMAGE.value else SupportedContentTypes.VIDEO.value,
                    metadata = newMetadata,
                    associatedParentInternalMessageId = associatedParentMessageId,
                    isProcessed = true,
                ),
                messageId = messageId,
                replyMessage = replyModel,
                version = 1,
                message_type = "media_message",
                pillId = pillId?.toString(),
                sendingMessageClientInfo = vm.lastSendingClientData
            )
        )
// QUEUE BUILD ENDS

        if (!vm.isSending) {
            // When a send is already in progress, this entry simply stays in the queue.
            vm.processNextMessageInQueue()
        }
    }

}
