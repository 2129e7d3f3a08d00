package com.zomato.chatsdk.chatuikit.data

/**
 * The kind of a file picked from the device, from its mime type.
 */
enum class LocalMediaType {
    IMAGE,
    VIDEO,
    AUDIO,
    PDF,
    FILE
}
