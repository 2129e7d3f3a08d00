package com.zomato.chatsdk.chatcorekit.tracking

/** The chat's start-up event, sent through the host's tracker with its values and the event's metadata. */
class ChatJumboEventsManager(private val callBacks: ChatJumboBaseCallBacks) {
    fun sendJumboEvents(values: Map<String, String>, metadata: HashMap<String, String>) {
        callBacks.sendEvent(ChatJumboEvent.EventName.CHAT_START_UP, HashMap(metadata).apply { putAll(values) })
    }
}
