package com.zomato.chatsdk.repositories.data

import java.io.Serializable

/**
 * A message waiting to be sent: its content (a TextMessageQueueData, ZiaMessageQueueData,
 * MediaMessageQueueData or LocationMessageQueueData), the client's id for it, the message it
 * answers, the content's version and its type ("text_message", "zia_message", "media_message"…).
 */
data class SendMessageQueueData(
    val message: Any?,
    val messageId: String?,
    val replyMessage: ReplyMessageData?,
    val version: Int?,
    val message_type: String?,
    val pillId: String? = null,
    val sendingMessageClientInfo: SendingMessageClientData? = null,
) : Serializable
