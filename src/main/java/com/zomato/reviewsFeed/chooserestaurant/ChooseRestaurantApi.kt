/*
 * Declares the two Retrofit POST calls the restaurant chooser uses, each keyed by city id and each
 * returning a RestaurantsContainer call. fetchSuggestions also sends location, source, search
 * text, paging and user id, while both calls carry any extra pairs from params.
 */
package com.zomato.reviewsFeed.chooserestaurant

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ChooseRestaurantApi {
    @POST("reviewsuggestions.json")
    fun fetchReviewSuggestions(
        @Query("city_id") cityId: Int,
        @QueryMap params: Map<String, String>?
    ): Call<RestaurantsContainer>

    @POST("restaurant_suggestions_v2.json")
    fun fetchSuggestions(
        @Query("city_id") cityId: Int,
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
        @Query("source") source: String?,
        @Query("q") searchQuery: String?,
        @Query("start") offset: Int,
        @Query("count") limit: Int,
        @Query("user_id") uid: String?,
        @QueryMap params: Map<String, String>?
    ): Call<RestaurantsContainer>
}
