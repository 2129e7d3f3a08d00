package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.chatsdk.chatcorekit.network.response.BaseChatInputField
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputAttachmentData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputDateRangePickerData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputTextData
import com.zomato.chatsdk.chatcorekit.network.response.ChatRadioButton5Data
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.ui.atomiclib.data.text.TextData
import java.lang.reflect.Type

/**
 * Reads the shared input-field keys of one object, and its content as the class its type names;
 * a null json gives no field.
 */
class ChatInputFieldTypeDeserializer : JsonDeserializer<BaseChatInputField?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BaseChatInputField? {
        val jsonObj = json?.asJsonObject ?: return null
        fun <T> member(name: String, classType: Class<T>): T? =
            jsonObj.get(name)?.takeIf { !it.isJsonNull }?.let { context?.deserialize<T>(it, classType) }

        val type = member("type", String::class.java)
        // The content types are those the form's answers are sent under (ChatFormResponseMapper).
        val contentClass = when (type) {
            "text" -> ChatInputTextData::class.java
            "media" -> ChatInputAttachmentData::class.java
            "date-range" -> ChatInputDateRangePickerData::class.java
            "radio_button_type_5" -> ChatRadioButton5Data::class.java
            else -> null
        }
        if (contentClass == null) {
            // "type" is stored as text ("null" when absent), so the event map always holds a
            // string value; the field keeps no content.
            val ctaMap = hashMapOf("type" to type.toString())
            val eventMetadata = ChatJumboEventMetadata()
            eventMetadata.toEventMap(ctaMap)
        }
        return BaseChatInputField(
            type,
            member("question_id", String::class.java),
            member("title", TextData::class.java),
            member("error_text", TextData::class.java),
            member("mandatory_error_text", TextData::class.java),
            member("help_text", TextData::class.java),
            member("is_optional", Boolean::class.javaObjectType),
            contentClass?.let { member("content", it) },
        )
    }
}
