package com.zomato.android.zcommons.nocontentview

/**
 * Where a no-content view's message comes from: its type's own message, or the body text given.
 */
enum class NoContentMessageType {
    DEFAULT,
    CUSTOM_MESSAGE
}
