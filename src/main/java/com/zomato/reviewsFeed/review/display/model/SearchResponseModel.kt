/*
 * Gson model for a tag search response; items is null when the JSON lacks that key.
 */
package com.zomato.reviewsFeed.review.display.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchResponseModel(
        @SerializedName("items")
        @Expose
        var items: List<SearchableTagWrapper>?
)
