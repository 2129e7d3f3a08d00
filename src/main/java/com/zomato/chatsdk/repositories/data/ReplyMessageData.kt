package com.zomato.chatsdk.repositories.data

import java.io.Serializable

/** The message a sent message answers, as the queue keeps it. */
data class ReplyMessageData(
    val internalMessageId: String?,
    val text: String?,
    val thumbUrl: String?,
    val leftIconCode: String?,
    val senderName: String?,
    val senderId: String?,
    val senderClientId: Int?,
) : Serializable
