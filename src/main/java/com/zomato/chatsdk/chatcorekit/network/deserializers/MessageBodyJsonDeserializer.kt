package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils
import java.lang.reflect.Type

class MessageBodyJsonDeserializer : JsonDeserializer<MessageBody?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MessageBody? {
        val jsonObj = json?.asJsonObject

        ChatUtils.parseJsonMember(jsonObj, "contentType", String::class.java)
        ChatUtils.parseJsonMember(jsonObj, "messageId", String::class.java)
        val content = jsonObj?.get("content")
        // When present, "content" has to be a JSON object; Gson's asJsonObject throws for arrays
        // or primitives.
        val contentObj = content?.asJsonObject
        ChatUtils.parseJsonMember(contentObj, "version", Int::class.java)
        contentObj?.get("data")
        // Both keys carry the literal text "null" rather than a missing value.
        val ctaMap = mapOf("version" to "null", "type" to "null")
        val eventMetadata = ChatJumboEventMetadata()
        eventMetadata.toEventMap(ctaMap)
        // ensureInitialized() never returns
        ChatSdkManager.ensureInitialized()
    }
}
