package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One item of a reviews page section; [ReviewSectionItemDataDeserializer] reads it as the subtype
 * its `type` names.
 */
@JsonAdapter(ReviewSectionItemDataDeserializer::class)
open class BaseReviewSectionItemData : Serializable {
    @Expose @SerializedName("type") var type: String? = null

    /** The item types; the strings are the names without `TYPE_` (a guess: no file gives them). */
    enum class BaseReviewSectionItemDataTypes(val type: String) {
        TYPE_RH_SCORE("RH_SCORE"),
        TYPE_TAG_PILL("TAG_PILL"),
        TYPE_RESTAURANT_RATING("RESTAURANT_RATING"),
    }
}
