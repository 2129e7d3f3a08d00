package com.zomato.reviewsFeed.chooserestaurant

import retrofit2.Call
import retrofit2.http.o
import retrofit2.http.t
import retrofit2.http.u

interface ChooseRestaurantApi {
    @o("reviewsuggestions.json")
    fun fetchReviewSuggestions(
        @t("city_id") cityId: Int,
        @u params: Map<String?, String?>?
    ): Call<RestaurantsContainer?>?

    @o("restaurant_suggestions_v2.json")
    fun fetchSuggestions(
        @t("city_id") cityId: Int,
        @t("lat") latitude: Double,
        @t("lon") longitude: Double,
        @t("source") source: String?,
        @t("q") searchQuery: String?,
        @t("start") offset: Int,
        @t("count") limit: Int,
        @t("user_id") uid: String?,
        @u params: Map<String?, String?>?
    ): Call<RestaurantsContainer?>?
}
