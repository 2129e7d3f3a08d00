/*
 * Turns a JSON object into a NotificationAction. The title comes from the object's "text" field,
 * and the primary and secondary click actions are decoded by parseAction. parseAction asks the
 * notifications config for the payload Type registered under a key, then hands the matching JSON
 * element to the shared Gson instance to decode as that Type. Without a setup, a config or a
 * registered Type, that action stays null.
 */
package com.zomato.notifications.notification.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.commons.network.BaseGsonParser
import com.zomato.notifications.NotificationsGlobals
import com.zomato.notifications.notification.data.NotificationAction
import java.lang.reflect.Type

class NotificationActionJsonDeserializer : JsonDeserializer<NotificationAction> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): NotificationAction {
        val title = (json?.asJsonObject?.get("text"))?.asString
        return NotificationAction(
            title = title,
            primaryAction = parseAction("click_action", json?.asJsonObject),
            secondaryAction =parseAction("secondary_click_action", json?.asJsonObject)
        )
    }

    /**
     * For example, with key "click_action" the element json["click_action"] is decoded as whatever
     * Type getPayloadType("click_action") returns. The result is cast to T unchecked, so a Type
     * that does not match the caller's T only fails where the value is used.
     */
    fun <T> parseAction(key:String, json: JsonObject?): T? {
        val action = NotificationsGlobals.setup?.getNotificationsConfig()?.getPayloadType(key)
        return (json?.get(key)).run {
            action?.let {
                BaseGsonParser.getGson(NotificationsGlobals.getTag()).let { gson ->
                    @Suppress("UNCHECKED_CAST")
                    gson.fromJson<Any?>(this, action) as T?
                }
            }
        }
    }


}
