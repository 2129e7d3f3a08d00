package com.zomato.chatsdk.chatcorekit.network.request

/**
 * The media a message can carry: value is the local kind (as a file's source format and
 * extension), code the content type that the message request names.
 */
enum class SupportedContentTypes(val value: String, val code: String) {
    IMAGE("image", "IMAGE"),
    VIDEO("video", "VIDEO"),
    AUDIO("audio", "AUDIO")
}
