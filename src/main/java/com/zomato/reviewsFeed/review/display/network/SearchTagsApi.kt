/*
 * Retrofit GET declaration that searches a restaurant's tags for a query; res_id, query and every
 * queryMap entry are sent as URL query parameters.
 */
package com.zomato.reviewsFeed.review.display.network

import com.zomato.reviewsFeed.review.display.model.SearchResponseModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SearchTagsApi {

    @GET("search/res_tags.json")
    fun fetchSearchTags(
            @Query("res_id") resId: Int, @Query("query") query: String, @QueryMap queryMap: Map<String, String>
    ): Call<SearchResponseModel>

}
