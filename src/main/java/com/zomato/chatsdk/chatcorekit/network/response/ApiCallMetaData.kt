package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * What a chat call's answer tells of the call: its url, HTTP status, time taken (ms) and the
 * trace and Akamai request ids the server sent.
 */
data class ApiCallMetaData(
    val res: String,
    val status: Int,
    val time: Long,
    val traceId: String?,
    val akamaiId: String?,
) : Serializable
