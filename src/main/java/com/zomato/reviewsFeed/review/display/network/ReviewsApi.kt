/*
 * Retrofit declaration for a form-encoded POST that fetches a restaurant's reviews.
 */
package com.zomato.reviewsFeed.review.display.network

import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewApiResponseModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ReviewsApi {

    /**
     * res_id and queryParams go in the URL, while filters, postback_params and fields go in the
     * form body. Retrofit leaves out postback_params when it is null.
     */
    @FormUrlEncoded
    @POST("search/reviews.json")
    fun fetchReviews(
            @Query("res_id") resId: Int, @Field("filters") filters: String,
            @Field("postback_params") postabackParams: String?,
            @FieldMap fields: Map<String, String>,
            @QueryMap queryParams: Map<String, String>
    ): Call<ReviewApiResponseModel>

}
