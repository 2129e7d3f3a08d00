package com.zomato.chatsdk.chatuikit.helpers

/** What a chat attachment holds: an image, a video, or a document (a PDF among them). */
enum class MediaType {
    IMAGE,
    VIDEO,
    DOCUMENT,
    PDF,
}
