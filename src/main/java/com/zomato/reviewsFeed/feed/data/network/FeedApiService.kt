/*
 * Retrofit interface declaring the feed, likes, user, post, review, comment and action endpoints
 * as suspend calls. Each returns a Retrofit Response, so HTTP error codes arrive as an
 * unsuccessful Response instead of an exception, and callers must check it before reading the
 * body. Paged GETs take a start offset defaulting to zero.
 */
package com.zomato.reviewsFeed.feed.data.network

import com.zomato.ui.android.snippets.network.data.PostCommentResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FeedApiService {

    companion object {
        /**
         * Default page offset for every start parameter, which requests the first page.
         */
        const val startOffset = 0
    }

    /**
     * Entries in queryMap are sent as extra query parameters alongside start.
     */
    @GET("foodiewall/get")
    suspend fun getFoodiewall(
        @Query("start") start: Int = startOffset,
        @QueryMap queryMap: HashMap<String, String> = HashMap(),
    ): Response<FeedAPIResponse>

    @GET("feedpost/like/get_all")
    suspend fun getPostLikes(
        @Query("start") start: Int = startOffset,
        @Query("post_id") postId: String
    ): Response<FeedAPIResponse>

    /**
     * userId fills the path while requesterId is sent as the user_id query; Retrofit omits null
     * query values such as the default browserId.
     */
    @GET("userdetails.json/{userId}")
    suspend fun getUserDetails(
        @Path("userId") userId: String,
        @Query("start") start: Int = startOffset,
        @Query("browser_id") browserId: Int? = null,
        @Query("user_id") requesterId: String?,
        @Query("type") type: String,
        @QueryMap queryMap: HashMap<String, String> = HashMap(),
    ): Response<FeedAPIResponse>

    /**
     * A null postId leaves post_id out of the query.
     */
    @GET("post/info")
    suspend fun getPostInfo(
        @Query("post_id") postId: String?,
        @QueryMap queryMap: HashMap<String, String> = HashMap()
    ): Response<FeedAPIResponse>

    @GET("reviewcomments.json")
    suspend fun getReviewComments(
        @Query("review_id") reviewId: String,
        @Query("start") start: Int = startOffset,
        @QueryMap queryMap: Map<String, String> = HashMap()
    ): Response<FeedAPIResponse>

    @GET("foodiewall/follow_suggestions/get")
    suspend fun getFollowSuggestions(
        @Query("start") start: Int = startOffset,
        @Query("city_id") cityId: String
    ): Response<FeedAPIResponse>

    @GET("reviews.json/get/{review_id}")
    suspend fun getReview(
        @Path("review_id") reviewId: String,
        @Query("action") action: String?,
        @QueryMap queryMap: Map<String, String> = HashMap()
    ): Response<FeedAPIResponse>

    /**
     * Fields go in the form-encoded body while query entries go on the URL; the reply parses as
     * PostCommentResponse, not FeedAPIResponse.
     */
    @FormUrlEncoded
    @POST("edit_review_comment.json?")
    suspend fun editReviewComment(
        @Field("client_id") clientId: String,
        @Field("review_id") reviewId: String,
        @Field("comment_id") commentId: String,
        @Field("comment") comment: String,
        @QueryMap query: Map<String, String> = HashMap()
    ): Response<PostCommentResponse>

    /**
     * Sends actions as one string form field and parses the reply as FeedPostActionResponse.
     */
    @FormUrlEncoded
    @POST("post/actions")
    suspend fun postActions(
        @Field("actions") actions: String
    ): Response<FeedPostActionResponse>
}
