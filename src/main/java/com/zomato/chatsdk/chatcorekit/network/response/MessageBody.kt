package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One message of a conversation as the chat server sends it: the server's id for it, the client's
 * id it was sent with, its content type and versioned content, who sent it and when, whether the
 * user has read it and the message it answers.
 * JSON keys as MessageBodyJsonDeserializer reads them.
 */
@com.google.gson.annotations.JsonAdapter(com.zomato.chatsdk.chatcorekit.network.deserializers.MessageBodyJsonDeserializer::class)
data class MessageBody(
    @SerializedName("internalMessageId") @Expose val internalMessageId: String? = null,
    @SerializedName("messageId") @Expose val messageId: String? = null,
    @SerializedName("contentType") @Expose val contentType: String? = null,
    @SerializedName("content") @Expose val content: MessageContent? = null,
    @SerializedName("senderInfo") @Expose val senderInfo: SenderInfo? = null,
    @SerializedName("timestamp") @Expose val timestamp: Long? = null,
    @SerializedName("hasPrimaryUserRead") @Expose val hasPrimaryUserRead: Boolean? = null,
    @SerializedName("parentMessage") @Expose val parentMessage: ParentMessage? = null,
) : Serializable {

    /** The message this one answers: its id, its text and who sent it. */
    data class ParentMessage(
        @SerializedName("internalMessageId") @Expose val internalMessageId: String? = null,
        @SerializedName("text") @Expose val text: String? = null,
        @SerializedName("senderInfo") @Expose val senderInfo: SenderInfo? = null,
    ) : Serializable

    /** The message's content: its version and its data (a text's "text", a picture's "url"…), and a bot message's data as read ([ZiaMessageData]). */
    data class MessageContent(
        @SerializedName("version") @Expose val version: Int? = null,
        @SerializedName("data") @Expose val data: JsonElement? = null,
        @Transient val parsedData: Any? = null,
    ) : Serializable

    /** Who sent the message. */
    data class SenderInfo(
        @SerializedName("senderId") @Expose val senderId: String? = null,
        @SerializedName("senderClientId") @Expose val senderClientId: Int? = null,
        @SerializedName("name") @Expose val name: String? = null,
    ) : Serializable
}
