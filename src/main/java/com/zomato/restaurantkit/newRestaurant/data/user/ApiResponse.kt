package com.zomato.restaurantkit.newRestaurant.data.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.io.Serializable

/**
 * The server's answer to a post: its status and message, and the review or photo it now keeps.
 * [response] is the answer as the parsers hand it on: status, message, then that review or photo.
 */
open class ApiResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("review") val review: Review? = null,
    @Expose @SerializedName("photo") val photo: ZPhotoDetails? = null
) : Serializable {

    val response: Array<Any?>
        get() = arrayOf(status, message, review ?: photo)

    /** The answer as the server wraps it ({"response": {...}}); none there throws to the parser. */
    class Container(
        @Expose @SerializedName("response") val resp: ApiResponse? = null
    ) : Serializable {
        val response: Array<Any?>
            get() = resp!!.response
    }
}
