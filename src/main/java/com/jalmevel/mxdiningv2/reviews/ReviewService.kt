package com.jalmevel.mxdiningv2.reviews

import okhttp3.RequestBody
import retrofit2.http.o
import retrofit2.s

/**
 * Both calls take a prebuilt RequestBody, so callers choose its encoding and media type.
 */
interface ReviewService {
    @o("dining-app/reviews/post-reply")
    suspend fun postReply(
        @retrofit2.http.a_2 body: RequestBody
    ): s<ReviewPostResponse>

    @o("dining-app/reviews/get-replies")
    suspend fun getReplies(
        @retrofit2.http.a_2 body: RequestBody
    ): s<ReviewReplyResponse>
}
