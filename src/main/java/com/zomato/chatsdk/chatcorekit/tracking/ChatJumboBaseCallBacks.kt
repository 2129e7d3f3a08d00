package com.zomato.chatsdk.chatcorekit.tracking

import com.zomato.chatsdk.chatcorekit.init.ChatSdkTokenData

/** What the host gives the chat core at set-up: its event tracker and a fresh access token. */
interface ChatJumboBaseCallBacks {
    fun sendEvent(eventName: ChatJumboEvent.EventName, payload: HashMap<String, String>)

    suspend fun refreshToken(): ChatSdkTokenData
}
