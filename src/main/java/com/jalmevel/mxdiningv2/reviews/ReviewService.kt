/*
 * A Retrofit service for the review-reply endpoints. Both suspend calls POST a prebuilt OkHttp
 * body and return the raw Response, leaving status and body checks to callers.
 */
package com.jalmevel.mxdiningv2.reviews

import okhttp3.RequestBody
import retrofit2.http.POST
import retrofit2.Response
import retrofit2.http.Body

interface ReviewService {
    @POST("dining-app/reviews/post-reply")
    suspend fun postReply(
        @Body body: RequestBody
    ): Response<ReviewPostResponse>

    @POST("dining-app/reviews/get-replies")
    suspend fun getReplies(
        @Body body: RequestBody
    ): Response<ReviewReplyResponse>
}
