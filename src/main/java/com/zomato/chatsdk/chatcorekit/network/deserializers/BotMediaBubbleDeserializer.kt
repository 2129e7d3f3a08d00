/*
 * Turns a bot media bubble object into BotMediaBubbleData. The media_type string picks an image or
 * a video type token, and media_content is parsed against that type. Any other media_type,
 * including a missing one, goes to throwUnsupportedCase, so no bubble is built for it.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.android.zcommons.utils.throwUnsupportedCase
import com.zomato.chatsdk.chatcorekit.network.response.BotMediaBubbleData
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils2 as ChatUtils
import java.lang.reflect.Type

class BotMediaBubbleDeserializer : JsonDeserializer<BotMediaBubbleData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BotMediaBubbleData? {
        val jsonObj = json?.asJsonObject
        val media_type = ChatUtils.parseJsonMember(jsonObj, "media_type", String::class.java)
        val media_content = jsonObj?.get("media_content")

        val type = when (media_type) {
            "image" -> ImageMediaTypeToken().type
            "video" -> VideoMediaTypeToken().type
            // throwUnsupportedCase() never returns
            else -> throwUnsupportedCase()
        }

        // The content is parsed as Any, so it holds whatever object Gson builds for the chosen
        // token.
        val content = type?.let {
            ChatUtils.parseJsonElement<Any>(media_content, it)
        }

        return BotMediaBubbleData(media_type, content)
    }
}
