/*
 * Gson-mapped share title and url, both mutable and nullable.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ShareData2(
        @SerializedName("title") @Expose var title: String?,
        @SerializedName("url") @Expose var url: String?
) {
    /**
     * Prints the name ShareData, not ShareData2, in logs.
     */
    override fun toString() = "ShareData(title=$title, url=$url)"
}
