/*
 * Holds search filter settings read by Gson: a flag to hide filters and a list of applicable
 * filter strings. Both are null when absent.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SearchFilterConfig(
        @Expose @SerializedName("should_hide_filters") val shouldHideFilters: Boolean? = null,
        @Expose @SerializedName("applicable_filters_list") val applicableFiltersList: List<String>? = null
): Serializable
