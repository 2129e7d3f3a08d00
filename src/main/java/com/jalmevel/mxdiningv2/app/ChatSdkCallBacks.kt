package com.jalmevel.mxdiningv2.app

import com.google.gson.Gson
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.chatsdk.chatcorekit.init.ChatSdkTokenData
import com.zomato.chatsdk.chatcorekit.init.ChatSdkUserAuthData
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboBaseCallBacks
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEvent
import com.zomato.commons.helpers.BasePreferencesManager

/**
 * What the app hands the chat core as it sets it up: the chat's events go to Jumbo as the app's
 * other events do, and the chat's token is the signed-in user's (none, as a 401, when signed out).
 */
class ChatSdkCallBacks : ChatJumboBaseCallBacks {
    override fun sendEvent(eventName: ChatJumboEvent.EventName, payload: HashMap<String, String>) {
        val builder = JumboTables.JumboEventBuilder()
        builder.eventName = eventName.name
        builder.payload = Gson().toJson(payload)
        Jumbo.sendEvent(builder.build())
    }

    override suspend fun refreshToken(): ChatSdkTokenData {
        val token = BasePreferencesManager.getString("zomato_access_token", "")
        if (token.isEmpty()) return ChatSdkTokenData(null, 401)
        val userId = BasePreferencesManager.getUserId().toString()
        return ChatSdkTokenData(ChatSdkUserAuthData(token, null, userId, null, null), 200)
    }
}
