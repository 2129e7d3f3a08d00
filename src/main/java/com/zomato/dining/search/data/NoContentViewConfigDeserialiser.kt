/*
 * Turns a JSON object into a NoContentViewConfig. The type field is read as a string, then the
 * data field is parsed into a class picked from that type, and any unmatched or missing type
 * yields null data.
 */
package com.zomato.dining.search.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.commons.network.BaseGsonParser

import java.lang.reflect.Type

class NoContentViewConfigDeserialiser : JsonDeserializer<NoContentViewConfig> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NoContentViewConfig? {
        // A null element gives a config with null type and null data.
        val jsonor = json?.asJsonObject
        val jsonorType = jsonor?.get(NoContentViewConfig.TYPE)?.let {
            BaseGsonParser.getGson("DiningSdk").fromJson(it, String::class.java)
        }

        // The payload type is chosen by the (case-insensitive) config type
        var dataCls : Type? = null
        var jsonElementData : JsonElement? = null
        // A type of "Refresh_Error" matches here, yet the returned config keeps the original
        // "Refresh_Error" spelling.
        when(jsonorType?.lowercase()) {
            NoContentViewConfig.REFRESH_ERROR_CONFIG -> {
                dataCls = RefreshErrorTypeToken().type
            }
        }
        dataCls?.let {
            jsonElementData = jsonor?.get(NoContentViewConfig.DATA)
            return NoContentViewConfig(jsonorType, BaseGsonParser.getGson("DiningSdk").fromJson(jsonElementData, it))
        }
        return NoContentViewConfig(jsonorType, jsonElementData)
    }
}
