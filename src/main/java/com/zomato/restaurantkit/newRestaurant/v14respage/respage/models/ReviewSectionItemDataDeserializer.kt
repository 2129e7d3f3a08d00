/*
 * Picks the concrete class for a review section item from its type field. It then parses the whole
 * object, type included, into that class with MxDiningHelper.getGson3().
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.zomato.commonskit.MxDiningHelper
import java.lang.reflect.Type

class ReviewSectionItemDataDeserializer : JsonDeserializer<BaseReviewSectionItemData> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BaseReviewSectionItemData? {
        // Non-objects, objects without type, and types outside the three enum cases below all
        // return null.
        if (json is JsonObject && json.has("type")) {
            val type = json.get("type").asString
            // Resolves the concrete item type from the "type" field
            val itemType: Type? = when (type) {
                BaseReviewSectionItemData.BaseReviewSectionItemDataTypes.TYPE_RH_SCORE.type -> {
                    RhScoreItemType().type
                }
                BaseReviewSectionItemData.BaseReviewSectionItemDataTypes.TYPE_TAG_PILL.type -> {
                    TagPillItemType().type
                }
                BaseReviewSectionItemData.BaseReviewSectionItemDataTypes.TYPE_RESTAURANT_RATING.type -> {
                    RestaurantRatingItemType().type
                }
                else -> null
            }
            // The parsed value is cast to BaseReviewSectionItemData?, so the resolved Type must
            // describe a subclass of it.
            return if (itemType != null) MxDiningHelper.getGson3().fromJson<Any>(json, itemType) as BaseReviewSectionItemData? else null
        }
        return null
    }
}
