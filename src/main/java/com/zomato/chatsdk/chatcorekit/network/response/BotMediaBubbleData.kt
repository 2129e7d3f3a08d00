package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * A bot's media message: its media type ("image" or "video") and its content, read as that type's
 * data (BotMediaBubbleDeserializer picks it).
 */
data class BotMediaBubbleData(
    val mediaType: String?,
    val mediaContent: Any?,
) : Serializable
