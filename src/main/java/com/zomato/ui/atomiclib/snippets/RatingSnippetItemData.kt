/*
 * Gson builds this through the nested Deserializer, named by @JsonAdapter. The deserializer reads
 * "type", picks a data class for it and deserializes the object found under the key with that same
 * name into ratingData. Because ratingData is typed Any, readers such as RatingSnippetItem cast it
 * according to ratingType.
 */
package com.zomato.ui.atomiclib.snippets

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.StarRatingData
import java.io.Serializable
import java.lang.reflect.Type

/**
 * One rating of a RatingSnippetItem. Its JSON names the kind in "type" and holds the rating under
 * the key of that kind, e.g. {"type": "tag", "tag": {...}}.
 */
@JsonAdapter(RatingSnippetItemData.Deserializer::class)
class RatingSnippetItemData(
    @Expose @SerializedName("type") var ratingType: String? = null,
    var ratingData: Any? = null
) : Serializable {

    class Deserializer : JsonDeserializer<RatingSnippetItemData> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): RatingSnippetItemData? {
            // Null, array or primitive JSON yields a null item instead of throwing.
            val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            // "stars" and "solo_star" share one class.
            val clazz: Class<*>? = when (type) {
                RATING_SNIPPET_ITEM_TYPE.tag -> V2TagRatingData::class.java
                RATING_SNIPPET_ITEM_TYPE.bar -> BarRatingData::class.java
                RATING_SNIPPET_ITEM_TYPE.stars, RATING_SNIPPET_ITEM_TYPE.solo_star -> StarRatingData::class.java
                RATING_SNIPPET_ITEM_TYPE.text -> TextRatingItemData::class.java
                else -> null
            }
            // The key is the type string itself, e.g. type "bar" reads the object under "bar".
            val body = type?.let { jsonObject.get(it) }
            val data: Any? = if (clazz != null && body != null && body.isJsonObject) {
                // Without a context, a fresh Gson instance parses the body.
                context?.deserialize<Any>(body, clazz) ?: Gson().fromJson(body, clazz)
            } else null
            // An unknown type or a missing or non-object body still yields an item that keeps its
            // type but has null data, which RatingSnippetItem skips.
            return RatingSnippetItemData(type, data)
        }
    }
}
