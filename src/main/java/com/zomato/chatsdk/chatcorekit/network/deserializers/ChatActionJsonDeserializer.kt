/*
 * Reads a chat action object into a ChatBaseAction. Both the Gson entry point deserialize and the
 * inherited parseActionItem hook route to parseAction. parseAction takes the type string and hands
 * the whole object to the inherited deserializeActionData for the action payload. As a result,
 * action items parsed through the base deserializer also come back as ChatBaseAction.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils2 as ChatUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionItemJsonDeserializer
import java.lang.reflect.Type

class ChatActionJsonDeserializer : ActionItemJsonDeserializer() {
    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_CONTENT = "content"
    }

    override fun parseActionItem(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ActionItemData {
        return parseAction(json)
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ChatBaseAction? {
        return parseAction(json)
    }

    fun parseAction(
        json: JsonElement?
    ): ChatBaseAction {
        // A null json gives a null object here, and both calls below then receive null.
        val jsonObj = json?.asJsonObject

        val type = ChatUtils.parseJsonMember(jsonObj, KEY_TYPE, String::class.java)

        jsonObj?.get(KEY_CONTENT)

        return ChatBaseAction(
            type = type,
            actionData = deserializeActionData(
                jsonObj,
                null,
                null
            )
        )
    }
}
