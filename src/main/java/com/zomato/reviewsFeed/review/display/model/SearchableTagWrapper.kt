/*
 * Gson model for one entry in a search response's items, holding its tag under the JSON key data.
 */
package com.zomato.reviewsFeed.review.display.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag

data class SearchableTagWrapper(
        @SerializedName("data")
        @Expose
        var data: SearchableTag?
)
