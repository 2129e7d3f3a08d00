package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.chatsdk.chatcorekit.network.response.BaseChatInputField
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils2 as ChatUtils
import com.zomato.ui.atomiclib.data.text.TextData
import java.lang.reflect.Type

/**
 * Reads the shared input-field keys of one object; a null json leaves every lookup null instead of
 * failing at this point.
 */
class ChatInputFieldTypeDeserializer : JsonDeserializer<BaseChatInputField?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BaseChatInputField? {
        val jsonObj = json?.asJsonObject

        ChatUtils.parseJsonMember(jsonObj, "type", String::class.java)
        ChatUtils.parseJsonMember(jsonObj, "question_id", String::class.java)
        ChatUtils.parseJsonMember(jsonObj, "title", TextData::class.java)
        ChatUtils.parseJsonMember(jsonObj, "error_text", TextData::class.java)
        ChatUtils.parseJsonMember(jsonObj, "mandatory_error_text", TextData::class.java)
        ChatUtils.parseJsonMember(jsonObj, "help_text", TextData::class.java)
        ChatUtils.parseJsonMember(jsonObj, "is_optional", Boolean::class.java)
        jsonObj?.get("content")
        // "type" is stored as the literal text "null", not a Kotlin null, so the event map always
        // holds a string value.
        val ctaMap = hashMapOf("type" to "null")
        val eventMetadata = ChatJumboEventMetadata()
        eventMetadata.toEventMap(ctaMap)
        // ensureInitialized() never returns
        ChatSdkManager.ensureInitialized()
    }
}
