/*
 * Mutable, serializable record of the open chat's conversation id, payload token and session ids.
 */
package com.zomato.chatsdk.chatcorekit.utils

import java.io.Serializable

data class ChatCoreData(
    var conversationId: String? = null,
    var payloadToken: String? = null,
    var sessionId: String? = null,
    var currentActivitySessionId: String? = null
) : Serializable
