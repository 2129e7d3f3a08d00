/*
 * Turns one page-section JSON object into a ResultWrapper. The shared fields are read by key with
 * the Gson instance from MxDiningHelper.getGson3(), not with the supplied context. The type string
 * then decides which Type the data payload is parsed into. Input that is not an object, or that
 * lacks type, comes back as null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResPillConfig
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.zdatakit.restaurantModals.TranslationReview
import java.lang.reflect.Type

class ReviewResultWrapperParser : JsonDeserializer<ResultWrapper> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ResultWrapper? {
        // Anything that is not an object, or an object without a type key, yields null, so a
        // pageSections list can end up holding null entries.
        if (json is JsonObject && json.has("type")) {
            // asString throws if type is a JSON null, an object or an array, and that exception
            // propagates out of the enclosing Gson call.
            val type = json.get("type").asString
            val container = ResultWrapper()
            container.type = type
            // Gson returns null for a missing key, so each absent optional field simply stays null
            // on the wrapper.
            container.title = MxDiningHelper.getGson3().fromJson(
                json.get("title"),
                TextData::class.java
            )
            container.subtitle = MxDiningHelper.getGson3().fromJson(
                json.get("subtitle"),
                TextData::class.java
            )
            container.bgColor = MxDiningHelper.getGson3().fromJson(
                json.get("bg_color"),
                ColorData::class.java
            )
            container.pillConfig = MxDiningHelper.getGson3().fromJson(
                json.get("pill_config"),
                ResPillConfig::class.java
            )
            // Int::class.java is the primitive int class, which Gson wraps. A missing separator
            // therefore gives null, while a non-numeric value throws a syntax exception.
            container.separator = MxDiningHelper.getGson3().fromJson(
                json.get("separator"),
                Int::class.java
            )
            // The "data" payload is parsed according to the section type
            container.data = when (container.type) {
                "Review" -> MxDiningHelper.getGson3().fromJson(
                    json.get("data"),
                    TranslationReview::class.java
                )
                "ABOUT" -> MxDiningHelper.getGson3().fromJson<Any?>(
                    json.get("data"),
                    AboutType().type
                )
                "HISTOGRAM" -> MxDiningHelper.getGson3().fromJson<Any?>(
                    json.get("data"),
                    HistogramType().type
                )
                "TAGS_PILLS" -> MxDiningHelper.getGson3().fromJson<Any?>(
                    json.get("data"),
                    TagsPillsType().type
                )
                "PAGE_HEADER" -> MxDiningHelper.getGson3().fromJson<Any?>(
                    json.get("data"),
                    PageHeaderType().type
                )
                "SEPARATOR" -> MxDiningHelper.getGson3().fromJson<Any?>(
                    json.get("data"),
                    SeparatorType().type
                )
                "RH_SCORES" -> MxDiningHelper.getGson3().fromJson<Any?>(
                    json.get("data"),
                    RhScoresType().type
                )
                "TAB_DATA" -> MxDiningHelper.getGson3().fromJson<Any?>(
                    json.get("data"),
                    TabDataType().type
                )
                "MULTI_RATING" -> MxDiningHelper.getGson3().fromJson<Any?>(
                    json.get("data"),
                    MultiRatingType().type
                )
                "Ads" -> MxDiningHelper.getGson3().fromJson(
                    json.get("data"),
                    AdsData::class.java
                )
                else -> null
            }
            // By this point data has been set by an exact, case-sensitive match on type, where
            // Review and Ads are mixed case and the rest are upper case. For example, HISTOGRAM
            // parses data with HistogramType().type, while histogram or any unlisted type leaves
            // data null.
            return container
        }
        return null
    }
}
