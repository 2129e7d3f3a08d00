/*
 * Turns a JSON object into APIData. It reads the "type" string, then parses the object's field
 * named by that type into a typed SuccessResult.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zomato.commons.network.BaseGsonParser
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import java.lang.reflect.Type

class APIDataDeserialiser: JsonDeserializer<APIData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): APIData {
        val jsonObj = json?.asJsonObject

        val apiTypeJson = jsonObj?.get(APIData.TYPE)
        val apiType = BaseGsonParser.getGson("MxDining")?.fromJson(apiTypeJson, String::class.java)

        // The type match ignores case. Any other or missing type maps to null, so only the type is
        // kept and data stays null.
        val type : Type? = when(apiType?.lowercase()) {
            "autosuggestion_api" -> object : TypeToken<SuccessResult<AutoSuggestionResponse>>() {}.type
            "blank_state_api" -> object : TypeToken<SuccessResult<BlankStateResponse>>() {}.type
            else -> null
        }
        type?.run {
            // The data is looked up under the type exactly as sent. For example,
            // {"type":"blank_state_api","blank_state_api":{...}} yields a
            // SuccessResult<BlankStateResponse>.
            val dataJson = jsonObj?.get(apiType)
            val data = BaseGsonParser.getGson("MxDining")?.fromJson<Any>(dataJson, this)
            return APIData(apiType,data)
        }
        return APIData(apiType)
    }
}
