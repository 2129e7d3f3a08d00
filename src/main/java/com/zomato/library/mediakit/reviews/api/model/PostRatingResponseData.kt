package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.Review
import java.io.Serializable

/**
 * The server's answer to a posted rating: its status, the review form's sections, an action to
 * run as the page loads, and the user's review of the restaurant with the restaurant itself.
 */
class PostRatingResponseData(
    @Expose @SerializedName("status") private val status: String? = null,
    @Expose @SerializedName("items") private val items: List<ReviewSectionItem>? = null,
    @Expose @SerializedName("pageload_action") private val pageloadAction: ActionItemData? = null,
    @Expose @SerializedName("metadata") private val metadata: Metadata? = null
) : Serializable {

    fun getStatus(): String? = status

    fun getItems(): List<ReviewSectionItem>? = items

    fun getPageloadAction(): ActionItemData? = pageloadAction

    fun getMetadata(): Metadata? = metadata

    class Metadata(
        @Expose @SerializedName("review_data") val reviewData: Review? = null,
        @Expose @SerializedName("restaurant") val restaurant: RestaurantCompact? = null
    ) : Serializable
}
