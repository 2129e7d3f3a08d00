package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Reads a [ResTemplateConfig]: its group template type, and its data as plain JSON values (maps,
 * lists, strings, numbers), since no template type names a model of its own. A non-object element
 * gives an empty config.
 */
class ResGroupTemplateJsonDeserializer : JsonDeserializer<ResTemplateConfig> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ResTemplateConfig {
        val jsonObject = json as? JsonObject ?: return ResTemplateConfig()
        val type = jsonObject.get(ResTemplateConfig.GROUP_TEMPLATE_TYPE_KEY)
            ?.takeIf { it.isJsonPrimitive }?.asString
        val data = jsonObject.get(ResTemplateConfig.GROUP_TEMPLATE_DATA_KEY)?.let {
            context?.deserialize<Any>(it, Any::class.java)
        }
        return ResTemplateConfig(type, data)
    }
}
