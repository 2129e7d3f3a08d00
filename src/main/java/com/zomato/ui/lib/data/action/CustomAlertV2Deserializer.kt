/*
 * Builds `CustomAlertV2ActionData` from JSON. It reads the "type" string, asks the `UiLibHost`
 * provider which class that type maps to, and parses the value stored under the key named by the
 * type with the shared Gson instance.
 */
package com.zomato.ui.lib.data.action

import com.zomato.ui.lib.init.providers.UiLibHost

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.init.AtomicLibInit
import java.lang.reflect.Type

class CustomAlertV2Deserializer : JsonDeserializer<CustomAlertV2ActionData?> {

    val typeKey = "type"

    override fun deserialize(
        jsonElement: JsonElement?,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): CustomAlertV2ActionData? {
        // Returns null when the element is null or has no "type" key. Gson's `asJsonObject` throws
        // if the element is not a JSON object.
        return jsonElement?.asJsonObject?.let { jsonObject ->
            jsonObject[typeKey]?.asString?.let { type ->
                val DataClass = UiLibHost.provider?.getType(type, null)
                // The alert payload is stored under a key equal to the alert type
                val jsonData = jsonObject[type]
                // `alertData` stays null when the provider has no class for the type or no Gson is
                // set. The type is still kept: for an unmapped "foo" the result is
                // `CustomAlertV2ActionData("foo", null)`.
                var alertData: Any? = null
                if (DataClass != null) {
                    val gson: Gson? = AtomicLibInit.gsonProvider?.gson
                    if (gson != null) {
                        alertData = gson.fromJson<Any>(jsonData, DataClass)
                    }
                }

                CustomAlertV2ActionData(type, alertData)
            }
        }
    }
}
