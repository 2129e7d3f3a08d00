package com.zomato.chatsdk.repositories.data

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent

/** A "request" action on its way: what it calls, where it stands (loading, its answer) and where it came from. */
data class RequestAction(
    val requestActionContent: RequestActionContent,
    val response: ChatCoreBaseResponse<*>?,
    val origin: ActionOrigin,
)
