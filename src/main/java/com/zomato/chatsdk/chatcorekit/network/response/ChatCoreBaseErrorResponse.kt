package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * A failed chat call: the error's text, its HTTP code (-1 when the call got no answer) and the
 * server's error body, when one was read.
 */
data class ChatCoreBaseErrorResponse(
    val error: String?,
    val code: Int,
    val backendErrorResponse: BaseErrorResponse?,
) : Serializable
