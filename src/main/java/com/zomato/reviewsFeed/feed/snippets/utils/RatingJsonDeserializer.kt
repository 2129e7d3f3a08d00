/*
 * Turns a rating JSON object into FeedResRatingData by reading its "type" string with the shared
 * Gson instance and then, for the balloon type only, parsing a second member of the same object
 * into a typed payload. Any other type keeps its type string but gets a null payload.
 */
package com.zomato.reviewsFeed.feed.snippets.utils

import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.reviewsFeed.feed.snippets.models.FeedResRatingData
import java.lang.reflect.Type

class RatingJsonDeserializer : JsonDeserializer<FeedResRatingData> {

    companion object {}

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FeedResRatingData {
        val jsonObject = json?.asJsonObject
        val typeString = MxDiningHelper.getGson().fromJson(jsonObject?.get("type"), String::class.java)
        // The comparison ignores case, so "Balloon" and "BALLOON" both select the type from
        // BalloonTypeToken.
        val dataType = if (typeString?.lowercase() == "balloon") BalloonTypeToken().type else null
        // The payload is read from the member whose key is the type string with its original
        // casing. For example, {"type":"Balloon","Balloon":{...}} reads the "Balloon" member.
        val ratingData = if (dataType != null) MxDiningHelper.getGson().fromJson<Any>(
            typeString?.let { jsonObject?.get(it) },
            dataType
        ) else null
        return FeedResRatingData(typeString, ratingData)
    }
}
