package com.zomato.chatsdk.repositories.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A message that could not be sent, kept in [com.zomato.chatsdk.repositories.db.MessagesDB] so it
 * can be shown and sent again: its body and reply as JSON, whom and which conversation it belongs
 * to, and when it failed. One row per message id.
 */
@Entity(tableName = "failed_message_entity")
data class FailedMessageEntity(
    val message: String,
    val clientId: Int,
    val conversationId: String,
    val version: Int,
    val message_type: String,
    @PrimaryKey val messageId: String,
    val userId: String,
    val timestamp: Long,
    val replyMessage: String?,
    @ColumnInfo(name = "sendMessageClientInfo") val sendingMessageClientInfo: String?,
)
