/*
 * Gson-mapped pair of up and down recommendation entries, whose thumbsUp property reads and writes
 * the up entry's count.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecommendationStatus(
    @SerializedName("up")
    @Expose
    var upType: RecommendationType?,

    @SerializedName("down")
    @Expose
    var downType: RecommendationType?
) : Serializable {

    /**
     * Reads 0 when upType is null, and setting it with a null upType does nothing.
     */
    var thumbsUp: Int
        set(value) {
            upType?.count = value
        }
        get() = upType?.count?:0
}
