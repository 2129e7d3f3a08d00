/*
 * Holds the state of one tag search: the Retrofit service, the current call, resId, an optional
 * listener and the last successful response. ReviewSearchCallback writes that response and then
 * reads the tag list back through collectTags.
 */
package com.zomato.reviewsFeed.review.display.repository

import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.reviewsFeed.review.display.model.SearchResponseModel
import com.zomato.reviewsFeed.review.display.network.SearchTagsApi
import retrofit2.Call

class ReviewSearchRepository {
    val api = MxDiningHelper.createService(SearchTagsApi::class.java)
    var listener: SearchListener? = null
    var searchCall: Call<SearchResponseModel>? = null
    var resId: Int = 0
    var lastResponse: SearchResponseModel? = null

    interface SearchListener {
        fun onSearchResults(items: ArrayList<SearchableTag>)
        fun onSearchFailed()
    }

    /**
     * Items whose data is null are skipped, so the result can be shorter than items; before any
     * response arrives it is empty.
     */
    fun collectTags(): ArrayList<SearchableTag> {
        val list = ArrayList<SearchableTag>()
        lastResponse?.items?.forEach { item ->
            item.data?.let { tag ->
                list.add(tag)
            }
        }
        return list
    }
}
