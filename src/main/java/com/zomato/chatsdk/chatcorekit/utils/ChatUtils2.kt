package com.zomato.chatsdk.chatcorekit.utils

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.chatsdk.chatcorekit.network.response.BottomSheetDataTypeV1
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata

import java.lang.reflect.Type
import java.net.UnknownHostException

object ChatUtils2 {

    /** [obj] as JSON (the failed-message store keeps a queued message's parts so). */
    fun toJson(obj: Any?): String = Gson().toJson(obj)

    /** [json] read as [clazz]; null when it is missing or not that class's JSON. */
    fun <T> fromJson(json: String?, clazz: Class<T>): T? =
        json?.let { runCatching { Gson().fromJson(it, clazz) }.getOrNull() }

    /**
     * UnknownHostException from the check returns at once. Other exceptions build an empty event
     * map and run the check once more before returning.
     */
    fun reportDataClassError(dataClass: Any) {
        try {
            ChatSdkManager.ensureInitialized()
        } catch (ex: Exception) {
            if (ex !is UnknownHostException) {
                ChatJumboEventMetadata().toEventMap(null)
                runCatching { ChatSdkManager.ensureInitialized() }
            }
            return
        }
    }

    /** [json] read as [classType]; null when it is missing or not of that type (the failure is logged). */
    fun <T> parseJsonElement(json: JsonElement?, classType: Type): T? {
        if (null == json || json.isJsonNull) return null
        return try {
            Gson().fromJson<T>(json, classType)
        } catch (ex: Exception) {
            ChatSdkManager.logIssue(ex, ChatJumboEventMetadata(metaData = mapOf("type" to classType.typeName)))
            null
        }
    }

    /** [message] read as [clazz]; null when none is given or it is not that class's JSON (the failure is logged). */
    fun <T> reportClassError(clazz: Class<T>, message: String?): T? {
        try {
            // The message is read only when one is given.
            if (null != message)
                return Gson().fromJson(message, clazz)

        } catch (ex: Exception) {
            if (ex !is UnknownHostException) {
                ChatSdkManager.logIssue(ex, ChatJumboEventMetadata(logMessage = clazz.name))
            }
        }
        return null
    }

    fun trackAction(
        action: ChatBaseAction?
    ) {
        // Values pass through toString, so a null type, url or params is stored as the text
        // "null".
        val extraPayloadMap = HashMap<String, String>().apply {
            put("actionType", action?.getType().toString())
            (action?.content as? RequestActionContent)?.apply {
                put("endpoint", url.toString())
                // A non-null body is handed to reportDataClassError.
                body?.apply { reportDataClassError(this) }
                put("requestBody", body.toString())
                put("requestParam", params.toString())
            }
            (action?.content as? BottomSheetDataTypeV1)?.apply {
                put("bottomSheetType", bottomSheetType.toString())
            }
        }
    }

    /** The member [memberName] of [parsedJsonObject] read as [classType]; null when either is missing. */
    fun <T> parseJsonMember(parsedJsonObject: JsonObject?, memberName: String?, classType: Class<T>): T? {
        val json = parsedJsonObject?.get(memberName) ?: return null
        return parseJsonElement(json, classType)
    }
}
