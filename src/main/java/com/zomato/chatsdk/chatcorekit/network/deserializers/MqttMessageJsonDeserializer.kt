/*
 * Deserializer for MQTT message objects. It records an event map whose type is the text "null" and
 * then ends in ChatSdkManager.ensureInitialized, so the function yields no MqttMessageData value.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.chatsdk.chatcorekit.network.response.MqttMessageData
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils2
import java.lang.reflect.Type

class MqttMessageJsonDeserializer : JsonDeserializer<MqttMessageData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MqttMessageData? {
        // A JSON value that is not an object makes asJsonObject throw before the event map is
        // built.
        val jsonObj = json?.asJsonObject

        ChatUtils2.parseJsonMember(jsonObj, "type", String::class.java)
        jsonObj?.get("data")

        val ctaMap = hashMapOf("type" to "null")
        val eventMetadata = ChatJumboEventMetadata()
        eventMetadata.toEventMap(ctaMap)
        // ensureInitialized() never returns
        ChatSdkManager.ensureInitialized()
    }
}
