/*
 * Reads a Zia option object into ZiaOptionData. The type, id, valueId and raw content are read
 * first. The type then decides whether the content is parsed as StepperV2Data through
 * StepperV2DataTypeToken. Options this deserializer does not build become a tracking event through
 * ChatSdkManager and a null result.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.chatsdk.chatcorekit.network.response.StepperV2Data
import com.zomato.chatsdk.chatcorekit.network.response.ZiaOptionData
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils2 as ChatUtils
import java.lang.reflect.Type

class ZiaOptionTypeDeserializer : JsonDeserializer<ZiaOptionData?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ZiaOptionData? {
        val jsonObj = json?.asJsonObject

        val type = ChatUtils.parseJsonMember(jsonObj, "type", String::class.java)
        val id = ChatUtils.parseJsonMember(jsonObj, "id", Long::class.java)
        val valueId = ChatUtils.parseJsonMember(jsonObj, "valueId", String::class.java)
        val content = jsonObj?.get("content")
        // Only "stepper_v2" produces a ZiaOptionData; every other type, including a missing one,
        // is reported and read as none.
        return when (type) {
            "stepper_v2" -> {
                val parsedContent: StepperV2Data? = StepperV2DataTypeToken().type?.let {
                    ChatUtils.parseJsonElement(content, it)
                }
                // A missing id becomes 0. For example, {"type":"stepper_v2"} gives id 0, and
                // valueId is null.
                ZiaOptionData(
                    type = type,
                    content = parsedContent,
                    id = id ?: 0,
                    valueId = valueId,
                )
            }
            else -> {
                // Because type.toString() gives "null" for a missing type, the event always
                // carries a string.
                val ctaMap = mapOf("type" to type.toString())
                ChatSdkManager.trackEvent(ChatJumboEventMetadata(metaData = ctaMap))
                null
            }
        }
    }
}
