/*
 * Stops the upload of one image or video bubble. It rebuilds the bubble as a media queue entry and
 * saves that entry in the repo as a failed message. It then either cancels the running send job or
 * records the id in failedMessageIds. Finally it posts a manual-cancel error for the message to
 * observers. Bubbles that are not ImageBubbleDataInterface, and fragments with no view model, are
 * left untouched.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.network.request.SupportedContentTypes
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.curator.ChatWindowCurator
import com.zomato.chatsdk.repositories.data.MediaMessageQueueData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.commons.helpers.BasePreferencesManager

internal class ChatWindowStopUploadAction(val bubbleData: ImageBubbleCommonDataInterface) :
    (ChatMainWindowFragment) -> Unit {
    override fun invoke(chatMainWindowFragment: ChatMainWindowFragment) {
        val imageBubbleData = bubbleData as? ImageBubbleDataInterface
        imageBubbleData?.let {
            val chatMainWindowViewModel = chatMainWindowFragment.viewModel
            chatMainWindowViewModel?.let {
                // An unprocessed video is flagged as processed on the view model before the entry
                // is built; images and processed videos skip this.
                if (imageBubbleData.localMediaType == LocalMediaType.VIDEO && !imageBubbleData.processed) {
                    chatMainWindowViewModel.setVideoProcessed()
                }
                val replyData = imageBubbleData.replyData
                // Reply data, when present, is converted into the reply message form the queue
                // entry stores; no reply gives null.
                val replyMessageData = replyData?.let {
                    ChatWindowCurator.toReplyMessageData(it)
                }
                val initModel = chatMainWindowViewModel.initData
                val currentConversationId = initModel?.conversationId
                val file = imageBubbleData.image?.url
                // The key is built from the message id and the current conversation id, and either
                // may be null; any media type other than IMAGE is labelled with the VIDEO content
                // type.
                val mediaMessageQueueData = MediaMessageQueueData(
                    caption = imageBubbleData.text.text,
                    key = ChatUtils.buildImagePath(imageBubbleData.messageId, currentConversationId),
                    contentType = if (imageBubbleData.localMediaType == LocalMediaType.IMAGE) SupportedContentTypes.IMAGE.value else SupportedContentTypes.VIDEO.value,
                    uri = file,
                    metadata = imageBubbleData.imageBubbleMetaData,
                    associatedParentInternalMessageId = imageBubbleData.ziaBaseMetaData?.associatedParentInternalMessageId,
                    isProcessed = imageBubbleData.processed
                )
                // Version 1 and the media_message type match the entries ChatWindowUploadAction
                // puts on the send queue.
                val sendMessageQueueData = SendMessageQueueData(
                    message = mediaMessageQueueData,
                    messageId = imageBubbleData.messageId,
                    replyMessage = replyMessageData,
                    version = 1,
                    message_type = "media_message"
                )
                // Missing preferences fall back to client id -1 and an empty user id. These values
                // and the conversation id label the saved failed message.
                val clientId = BasePreferencesManager.getInt(
                    "chat_sdk_client_id",
                    -1
                )
                val conversationId = initModel?.conversationId ?: ""
                val userId = BasePreferencesManager.getString(
                    "chat_sdk_user_id",
                    ""
                )
                chatMainWindowViewModel.repo.saveFailedMessage(
                    data = sendMessageQueueData,
                    clientId = clientId,
                    conversationId = conversationId,
                    userId = userId
                )
                // Observers watch this view-model live data, while the running check below reads
                // the repo's own sendMessageLiveData.
                val sendMessageLiveData = chatMainWindowViewModel.sendMessageLiveData
                // Only the message currently being sent (the repo's last send) has its running job
                // cancelled; any other message is just recorded in failedMessageIds.
                val running = chatMainWindowViewModel.repo.sendMessageLiveData.value?.first == imageBubbleData.messageId
                if (running) {
                    chatMainWindowViewModel.repo.messageJob?.cancel(null)
                } else {
                    imageBubbleData.messageId?.let { chatMainWindowViewModel.failedMessageIds.add(it) }
                }
                // This is posted in both branches, so observers always see the bubble's message id
                // paired with a non-backend error. LiveData values are set this way only from the
                // main thread.
                sendMessageLiveData.value = Pair(
                    imageBubbleData.messageId,
                    ChatCoreBaseResponse.createNonBackendError("Manually cancelled")
                )
                // The stopped send was the one in flight: the queue moves on now.
                if (running) chatMainWindowViewModel.processNextMessageInQueue()
            }
        }
    }
}
