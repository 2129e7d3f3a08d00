package com.zomato.chatsdk.init

import com.zomato.chatsdk.chatcorekit.init.ChatSdkTokenData

/**
 * What the host app gives the chat SDK when it sets it up: the chat's access token and the theme
 * its sheets use.
 */
interface ChatSdkDependencies {

    fun accessTokenProvider(): AccessTokenProvider

    fun chatSDKThemeProvider(): ThemeProvider

    /** Fetches a new chat access token for the signed-in user. */
    interface AccessTokenProvider {
        suspend fun refreshAccessToken(): ChatSdkTokenData
    }

    /** The theme (a style resource) laid over the chat's sheets. */
    interface ThemeProvider {
        val themeResId: Int
    }
}
