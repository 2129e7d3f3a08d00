package com.zomato.library.mediakit.reviews.api

import com.zomato.library.mediakit.reviews.api.model.PostRatingResponseData
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The review writer's calls: the rating posted for a restaurant, and one section of the form. */
interface ReviewApiService {

    /** Posts the rating and answers with the form's sections and the user's review, if any. */
    @FormUrlEncoded
    @POST("review/rating")
    fun postRating(
        @Field("res_id") resId: Int,
        @Field("rating") rating: Int,
        @Field("experience") experience: String?,
        @QueryMap params: Map<String, String>
    ): Call<PostRatingResponseData>

    /** One section of the form (its child items), looked up by type and the text typed so far. */
    @GET("review/section")
    fun getReviewSection(@Query("type") type: String?, @Query("text") text: String): Call<ReviewSectionItem>
}
