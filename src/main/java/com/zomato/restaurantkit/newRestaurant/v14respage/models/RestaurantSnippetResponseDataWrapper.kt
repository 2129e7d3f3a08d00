package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.SnippetJsonDeserializer
import java.lang.reflect.Type

/**
 * A snippet inside a restaurant section (an events rail, an order's rail): read as the UI kit reads
 * any snippet, so [snippetData] holds the data of its type.
 */
@JsonAdapter(RestaurantSnippetResponseDataWrapper.Deserializer::class)
class RestaurantSnippetResponseDataWrapper : SnippetResponseData() {

    class Deserializer : JsonDeserializer<RestaurantSnippetResponseDataWrapper> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): RestaurantSnippetResponseDataWrapper = RestaurantSnippetResponseDataWrapper().apply {
            SnippetJsonDeserializer.fill(this, json?.takeIf { it.isJsonObject }?.asJsonObject) { type, data ->
                SnippetJsonDeserializer.parseSnippetData(type, data)
            }
        }
    }
}
