/*
 * Carries a chat event's optional string values and flattens them into a string map under fixed
 * keys. The map is stamped with the current time and, when set, the page session id from the chat
 * manager's core data. track builds that map and then asks the manager for its tracker, which
 * throws when the chat core has not been set up.
 */
package com.zomato.chatsdk.chatcorekit.tracking

import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager

class ChatJumboEventMetadata(
    val logMessage: String? = null,
    val latency: String? = null,
    val akamaiRequestId: String? = null,
    val conversationName: String? = null,
    val topic: String? = null,
    val retryCount: String? = null,
    val mqttClientId: String? = null,
    val connectedToNetwork: String? = null,
    val extraValue1: String? = null,
    val extraValue2: String? = null,
    val extraValue3: String? = null,
    /** Further values of the event, under their own keys. */
    val metaData: Map<String, String>? = null
) {

    companion object {

        const val LOG_KEY: String = "log"
        const val TIME = "time"
        const val LATENCY = "latency"
        const val AKAMAI_REQUEST_ID = "akamai_request_id"
        const val CHAT_PAGE_SESSION_ID = "page_session_id"
        const val CONVERSATION_NAME = "conversation_name"
        const val TOPIC = "topic"
        const val RETRY_COUNT = "retry_count"
        const val CLIENT_ID = "mqtt_client_id"
        const val IS_CONNECTED_TO_NETWORK = "is_connected_to_network"
        const val EVENT_EXTRA_1 = "var1"
        const val EVENT_EXTRA_2 = "var2"
        const val EVENT_EXTRA_3 = "var3"
    }

    /** Sends this event's values (added to [input]) to the chat core's tracker. */
    fun track(input: HashMap<String, String>?) {
        toEventMap(input)
        ChatSdkManager.getChatTracker()
    }

    /**
     * Fills input in place, or a new map when input is null, and skips null values. metaData goes
     * in after the named fields but before time, request id and page session id. So with
     * logMessage "a" and metaData log=x the map holds log=x, yet a metaData time entry is
     * replaced.
     */
    fun toEventMap(input: HashMap<String, String>?): HashMap<String, String> {
        return (input ?: HashMap<String, String>(32, 0.75f)).apply {
            logMessage?.let { put(LOG_KEY, it) }
            latency?.let { put(LATENCY, it) }
            conversationName?.let { put(CONVERSATION_NAME, it) }
            topic?.let { put(TOPIC, it) }
            retryCount?.let { put(RETRY_COUNT, it) }
            mqttClientId?.let { put(CLIENT_ID, it) }
            connectedToNetwork?.let { put(IS_CONNECTED_TO_NETWORK, it) }
            extraValue1?.let { put(EVENT_EXTRA_1, it) }
            extraValue2?.let { put(EVENT_EXTRA_2, it) }
            extraValue3?.let { put(EVENT_EXTRA_3, it) }
            metaData?.let { putAll(it) }
            // The string is never null, so every map gets a time entry.
            System.currentTimeMillis().toString()?.let { put(TIME, it) }
            akamaiRequestId?.let { put(AKAMAI_REQUEST_ID, it) }
            ChatSdkManager.chatCoreData?.currentActivitySessionId?.let {
                put(CHAT_PAGE_SESSION_ID, it)
            }
        }
    }
}
