/*
 * Parses one entry of the search bar's right container config with a custom Gson deserializer
 * attached through @JsonAdapter. It reads the identifier, and only for the delivery or dining
 * types, matched ignoring case, parses the object stored beside it as SearchBarTabConfigItemData;
 * other identifiers leave data null.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zomato.commons.network.BaseGsonParser
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import java.io.Serializable
import java.lang.reflect.Type

@JsonAdapter(SearchBarTabConfigItem.SearchBarTabConfigItemJsonDeserializer::class)
data class SearchBarTabConfigItem(
    @SerializedName("identifier")
    @Expose
    val identifier: String? = null,
    val data: Any? = null
) : Serializable {

    companion object {
        const val IDENTIFIER = "identifier"
        const val TAB_TYPE_DELIVERY = "delivery"
        const val TAB_TYPE_DINING = "dining"
    }

    class SearchBarTabConfigItemJsonDeserializer : JsonDeserializer<SearchBarTabConfigItem> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): SearchBarTabConfigItem {

            // A null element gives an item with both fields null; a non-object element makes
            // asJsonObject throw.
            val jsonObject = json?.asJsonObject
            val identifierElement = jsonObject?.get(IDENTIFIER)
            FeedCommunicatorHolder.communicator.getGsonKey()
            val identifierValue =
                BaseGsonParser.getGson("MxDining").fromJson(identifierElement, String::class.java)
            // Lowercasing serves only the type check: "Dining" matches, but its payload is read
            // from key "Dining", not "dining".
            val lowercasedIdentifierValue = identifierValue?.lowercase()

            // The payload for a known tab type is stored under the key named by its identifier
            val data = if (lowercasedIdentifierValue == TAB_TYPE_DELIVERY ||
                lowercasedIdentifierValue == TAB_TYPE_DINING
            ) {
                val type = object : TypeToken<SearchBarTabConfigItemData>() {}.type
                val dataKey = identifierValue
                val dataElement = jsonObject?.get(dataKey)
                FeedCommunicatorHolder.communicator.getGsonKey()
                // A missing key makes Gson return null, so data stays null even for a known tab;
                // the value is typed Any, so readers must cast it.
                BaseGsonParser.getGson("MxDining").fromJson<Any>(dataElement, type)
            } else null
            return SearchBarTabConfigItem(identifierValue, data)
        }
    }
}
