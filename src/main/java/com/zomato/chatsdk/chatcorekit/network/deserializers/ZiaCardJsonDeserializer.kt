/*
 * Reads one Zia bot card segment into ZiaBotCardSegmentResponse. The type string picks a type
 * token, and the content member is parsed against it as Any. The result is returned together with
 * the original type. Unrecognised types send a tracking event through ChatSdkManager, so callers
 * still see the type but get no content.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.chatsdk.chatcorekit.network.response.ZiaBotCardSegmentResponse
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils2 as ChatUtils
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
        // TextData; any other type, or a missing one, is reported and keeps no content.
        val contentType = when (type) {
            "pair" -> ZiaBotCardSegmentContentTypeToken().type
            "label" -> TextDataTypeToken().type
            else -> {
                // Because toString is called on the nullable string, a missing type is sent as the
                // text "null".
                val ctaMap = mapOf("type" to type.toString())
                ChatSdkManager.trackEvent(ChatJumboEventMetadata(metaData = ctaMap))
                null
            }
        }

        val parsedContent = contentType?.let {
            ChatUtils.parseJsonElement<Any>(content, it)
        }
        return ZiaBotCardSegmentResponse(
            type = type,
            content = parsedContent
        )
    }
}
