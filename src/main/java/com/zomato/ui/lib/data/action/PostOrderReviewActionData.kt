package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Opens the review of an order; rating is the star the user picked before it opens.
 */
data class PostOrderReviewActionData(
    @Expose @SerializedName("rating") var rating: Int? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null
) : ActionData, Serializable {
    fun setRating(rating: Int) {
        this.rating = rating
    }
}
