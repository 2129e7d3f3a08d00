package com.zomato.chatsdk.viewmodels

/** An event the chat screen holds back and sends to the server with others of its kind. */
sealed class BufferedEvent(val eventType: String) {

    /** An event of [eventType] with the time it happened as its payload. */
    class Default(eventType: String, val data: Any? = System.currentTimeMillis()) : BufferedEvent(eventType)

    /** An action on one message (its read mark), sent to the server's receipts under its key. */
    class MessageAction(val actionKey: ActionKey.MessageActionKey) : BufferedEvent(actionKey.key)
}
