package com.zomato.reviewsFeed.feed.snippets.utils

import com.google.android.gms.internal.mlkit_vision_barcode.m2
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.bind.TreeTypeAdapter
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.reviewsFeed.feed.snippets.models.FeedResRatingData
import java.lang.reflect.Type

/**
 * Only a "balloon" type yields rating data. Any other type leaves ratingData null but still keeps
 * typeString.
 */
class RatingJsonDeserializer : JsonDeserializer<FeedResRatingData> {

    companion object {}

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: TreeTypeAdapter.a_2?
    ): FeedResRatingData {
        val jsonObject = json?.asJsonObject
        val typeString = MxDiningHelper.getGson().c(jsonObject?.p("type"), String::class.java)
        val dataType = if (typeString?.lowercase() == "balloon") BalloonTypeToken().type else null
        val ratingData = if (dataType != null) m2.b(
            dataType,
            MxDiningHelper.getGson(),
            jsonObject?.p(typeString)
        ) else null
        return FeedResRatingData(typeString, ratingData)
    }
}
