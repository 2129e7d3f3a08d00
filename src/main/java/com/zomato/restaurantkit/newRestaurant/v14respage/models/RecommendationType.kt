/*
 * One recommendation entry parsed by Gson: a count, an optional label from the JSON key "string",
 * and a list of image strings, kept Serializable like its holder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class RecommendationType(
    @SerializedName("count")
    @Expose
    var count: Int,

    @SerializedName("string")
    @Expose
    var string: String?,

    @SerializedName("images")
    @Expose
    var images: ArrayList<String>
) : Serializable
