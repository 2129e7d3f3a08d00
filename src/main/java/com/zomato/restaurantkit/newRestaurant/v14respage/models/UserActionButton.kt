/*
 * Describes one user action button as a type string plus typed data; Gson parses it through
 * UserActionButtonDeserializer because of the @JsonAdapter annotation.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

@JsonAdapter(UserActionButtonDeserializer::class)
class UserActionButton() : RestaurantSectionItem, UniversalRvData {
    companion object {
        /**
         * These are the JSON keys the deserializer reads: the type first, then the data object for
         * that type.
         */
        const val TYPE_KEY: String = "type"
        const val DATA_KEY: String = "data"
        /**
         * The deserializer compares against these type strings exactly and case-sensitively; HIDE
         * matches none of its branches, so such a button keeps null data.
         */
        const val BOOKMARK_TYPE: String = "BOOKMARK"
        const val REVIEW_TYPE: String = "REVIEW"
        const val PHOTO_TYPE: String = "PHOTO"
        const val SHARE_TYPE: String = "SHARE"
        const val DIRECTION_TYPE: String = "DIRECTION"
        const val CALL_TYPE: String = "CALL"
        const val REPORT_TYPE: String = "REPORT"
        const val VOTE_TYPE = "VOTE"
        const val GENERIC_TYPE = "GENERIC"
        const val SEARCH_TYPE = "SEARCH"
        const val MORE_TYPE = "MORE"
        const val HIDE_TYPE = "HIDE"
        const val UNHIDE_TYPE = "UNHIDE"
    }

    @SerializedName("type") @Expose open var type: String? = null
    @SerializedName("data") @Expose open var data: BaseUserActionButtonData? = null
}
