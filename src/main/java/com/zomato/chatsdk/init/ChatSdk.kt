package com.zomato.chatsdk.init

import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException

/**
 * The chat SDK's entry point. Nothing in this program initialises it (the app sets up only
 * ChatUiKit), so every screen that needs it ends in the initialisation error.
 */
object ChatSdk {

    fun ensureInitialized(): Nothing {
        throw ChatSdkInitializationException("Please initialize Chat SDK in Application Class..")
    }
}
