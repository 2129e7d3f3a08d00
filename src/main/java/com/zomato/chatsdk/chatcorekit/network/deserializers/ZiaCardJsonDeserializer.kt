package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.chatsdk.chatcorekit.network.response.ZiaBotCardSegmentResponse
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils
import java.lang.reflect.Type

class ZiaCardJsonDeserializer : JsonDeserializer<ZiaBotCardSegmentResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ZiaBotCardSegmentResponse {
        val jsonObj = json?.asJsonObject

        val type = ChatUtils.parseJsonMember(jsonObj, "type", String::class.java)

        val content = jsonObj?.get("content")

        // "pair" content is parsed as ZiaBotCardSegmentContentResponse and "label" content as
        // TextData; any other type, or a missing one, goes to the event report and
        // ensureInitialized().
        val contentType = when (type) {
            "pair" -> ZiaBotCardSegmentContentTypeToken().type
            "label" -> TextDataTypeToken().type
            else -> {
                val ctaMap = mapOf("type" to "null")
                val eventMetadata = ChatJumboEventMetadata()
                eventMetadata.toEventMap(ctaMap)
                // ensureInitialized() never returns
                ChatSdkManager.ensureInitialized()
            }
        }

        // Content is parsed only after a token is chosen from "type", so its Gson type always
        // matches the segment kind.
        val parsedContent = contentType?.let {
            ChatUtils.parseJsonElement(content, it)
        }
        return ZiaBotCardSegmentResponse(
            type = type,
            content = parsedContent
        )
    }
}
