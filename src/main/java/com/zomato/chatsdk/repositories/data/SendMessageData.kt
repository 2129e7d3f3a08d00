package com.zomato.chatsdk.repositories.data

import java.io.Serializable

/** A text being sent: its text, the client's id for it and the message it answers. */
data class SendMessageData(val message: String, val messageId: String, val replyMessage: ReplyMessageData? = null) : Serializable
