/*
 * Builds a MessageBody from a chat message object. The top-level keys are read one by one with
 * parseJsonMember, and the nested content object gives a version and a raw data element. Only the
 * "zia" content type has its data parsed into ZiaMessageData. For that type, a failed parse is
 * reported as a tracking event, and the message is still returned with the raw data. A missing
 * content object leaves content null.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.network.response.ZiaMessageData
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils2 as ChatUtils
import java.lang.reflect.Type

class MessageBodyJsonDeserializer : JsonDeserializer<MessageBody?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MessageBody? {
        val jsonObj = json?.asJsonObject

        val contentType = ChatUtils.parseJsonMember(jsonObj, "contentType", String::class.java)
        val messageId = ChatUtils.parseJsonMember(jsonObj, "messageId", String::class.java)
        val content = jsonObj?.get("content")
        // Content that is present but is not a JSON object, including an explicit JSON null, makes
        // asJsonObject throw.
        val contentObj = content?.asJsonObject
        val version = ChatUtils.parseJsonMember(contentObj, "version", Int::class.java)
        val data = contentObj?.get("data")
        // A bot's message carries its title, options and cards; the other types keep their data
        // as it came.
        val parsedData = when (contentType) {
            "zia" -> ChatUtils.parseJsonElement<ZiaMessageData>(data, ZiaMessageData::class.java)
            else -> null
        }
        if (contentType == "zia" && parsedData == null) {
            // The type here is always "zia", so only the version can be missing. A missing version
            // is sent as the text "null", giving {version: "null", type: "zia"}.
            val ctaMap = mapOf("version" to version.toString(), "type" to contentType.toString())
            ChatSdkManager.trackEvent(ChatJumboEventMetadata(metaData = ctaMap))
        }
        return MessageBody(
            internalMessageId = ChatUtils.parseJsonMember(jsonObj, "internalMessageId", String::class.java),
            messageId = messageId,
            contentType = contentType,
            content = contentObj?.let { MessageBody.MessageContent(version, data, parsedData) },
            senderInfo = ChatUtils.parseJsonMember(jsonObj, "senderInfo", MessageBody.SenderInfo::class.java),
            timestamp = ChatUtils.parseJsonMember(jsonObj, "timestamp", Long::class.java),
            hasPrimaryUserRead = ChatUtils.parseJsonMember(jsonObj, "hasPrimaryUserRead", Boolean::class.java),
            parentMessage = ChatUtils.parseJsonMember(jsonObj, "parentMessage", MessageBody.ParentMessage::class.java),
        )
    }
}
