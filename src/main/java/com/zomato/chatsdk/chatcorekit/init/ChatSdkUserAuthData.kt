package com.zomato.chatsdk.chatcorekit.init

import java.io.Serializable

/**
 * The signed-in chat user that a token fetch hands back; ChatSdkManager keeps it in preferences.
 * The client id and expiry (epoch seconds) may be missing, and then the stored ones stay.
 */
data class ChatSdkUserAuthData(
    val token: String?,
    val clientId: Int?,
    val userId: String?,
    val userName: String?,
    val tokenExpiryTime: Long?
) : Serializable
