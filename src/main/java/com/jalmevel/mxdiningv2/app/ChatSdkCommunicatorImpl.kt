package com.jalmevel.mxdiningv2.app

import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatcorekit.init.ChatSdkTokenData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.init.ChatSdkDependencies
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

/**
 * What the app hands the chat kit as it sets it up: the chat's access token is the signed-in
 * user's (as the chat core's callbacks give it), its sheets take the chat's theme, and a session's
 * status is kept by conversation. The app asks for no payload tokens (it opens the chat by its
 * service type), so none is fetched.
 */
class ChatSdkCommunicatorImpl : ChatSdk.Communicator, ChatSdkDependencies {
    val sessionStatuses = ConcurrentHashMap<String, String>()

    override fun onSessionStatusChanged(conversationId: String, status: String?) {
        if (status == null) sessionStatuses.remove(conversationId) else sessionStatuses[conversationId] = status
    }

    override suspend fun fetchPayloadToken(payloadArgs: Serializable?): ChatSdk.PayloadTokenData = ChatSdk.PayloadTokenData(null, -1)

    override fun accessTokenProvider(): ChatSdkDependencies.AccessTokenProvider = object : ChatSdkDependencies.AccessTokenProvider {
        override suspend fun refreshAccessToken(): ChatSdkTokenData = ChatSdkCallBacks().refreshToken()
    }

    override fun chatSDKThemeProvider(): ChatSdkDependencies.ThemeProvider = object : ChatSdkDependencies.ThemeProvider {
        override val themeResId: Int = R.style.UnifiedChatSDKTheme
    }
}
