package com.zomato.zdatakit.userModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.Review
import java.io.Serializable

/** The server's answer to deleting a review: its status and message, and the review deleted. */
data class ReviewDeleteResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("review") val review: Review? = null
) : Serializable {

    /** The answer as the server wraps it ({"response": {...}}). */
    data class Container(
        @Expose @SerializedName("response") val response: ReviewDeleteResponse? = null
    ) : Serializable
}
