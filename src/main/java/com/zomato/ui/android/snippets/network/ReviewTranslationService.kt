/*
 * Retrofit interface for review translation: a GET fetches a translation by review id, and a
 * form-encoded POST sends feedback on a translation, with each call also taking a map of extra
 * query parameters.
 */
package com.zomato.ui.android.snippets.network

import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ReviewTranslationService {
    @GET("review/translate")
    fun translateReview(@Query("review_id") reviewId: String, @QueryMap params: Map<String, String>): Call<ReviewTranslationResponse>

    /**
     * The named fields travel in the form body while the params map is appended to the query
     * string, and the feedback value is sent as an integer.
     */
    @FormUrlEncoded
    @POST("translation/feedback")
    fun submitTranslationFeedback(
        @Field("entity_id") entityId: String,
        @Field("entity_type") entityType: String,
        @Field("source_language") sourceLang: String,
        @Field("target_language") targetLang: String,
        @Field("provider") provider: String,
        @Field("feedback") feedback: Int,
        @QueryMap params: Map<String, String>
    ): Call<ReviewTranslationFeedbackResponse>
}
