/*
 * Holds a single optional url string that Gson reads from the "url" key, null when absent.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Url(@SerializedName("url") @Expose val url: String? = null) {
    override fun toString(): String = "Url(time=$url)"
}
