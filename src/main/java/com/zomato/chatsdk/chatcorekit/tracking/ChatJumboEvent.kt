package com.zomato.chatsdk.chatcorekit.tracking

/** The chat kit's tracking events. */
object ChatJumboEvent {
    enum class EventName {
        API_FAILED_WITH_EMPTY_TRACE_ID,
        /** The chat screen's start-up steps done, with the time they took. */
        CHAT_START_UP,
    }
}
