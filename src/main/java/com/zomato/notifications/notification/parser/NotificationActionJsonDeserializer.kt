package com.zomato.notifications.notification.parser

import com.google.android.gms.internal.mlkit_vision_barcode.m2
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
        // A missing "text" field gives a null title. A json value that is not an object throws
        // from asJsonObject.
        val title = (json?.asJsonObject?.get("text"))?.asString
        return NotificationAction(
            title = title,
            clickAction = parseAction("click_action", json?.asJsonObject),
            secondaryClickAction =parseAction("secondary_click_action", json?.asJsonObject)
        )
    }

    /**
     * Returns null when the config has no payload type for this key or no Gson is registered. The
     * same key is used for the config lookup and for the JSON field.
     */
    fun <T> parseAction(key:String, json: JsonObject?): T? {
        val action = NotificationsGlobals.setup?.notificationsConfig?.getPayloadType(key)
        return (json?.get(key)).run {
            action?.let {
                BaseGsonParser.getGson(NotificationsGlobals.getGsonKey())?.let { gson ->
                    @Suppress("UNCHECKED_CAST")
                    m2.b(action, gson, this) as T?
                }
            }
        }
    }


}
