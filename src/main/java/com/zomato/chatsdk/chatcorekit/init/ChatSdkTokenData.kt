package com.zomato.chatsdk.chatcorekit.init

/** A token fetch's answer: the signed-in user, when one came back, and the HTTP code. */
class ChatSdkTokenData(
    val userAuthData: ChatSdkUserAuthData?,
    val httpCode: Int,
)
