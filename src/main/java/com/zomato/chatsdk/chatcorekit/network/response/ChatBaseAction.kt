package com.zomato.chatsdk.chatcorekit.network.response

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * An action that the chat server sends (with a message, a button or a banner): its type and its
 * content, which ChatActionJsonDeserializer parses by the type.
 */
class ChatBaseAction(type: String?, actionData: Any?) : ActionItemData(actionType = type, actionData = actionData) {

    fun getType(): String? = actionType

    val content: Any?
        get() = actionData
}
