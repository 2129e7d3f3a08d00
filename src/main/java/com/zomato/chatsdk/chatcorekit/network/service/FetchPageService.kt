package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.response.FetchPageResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The chat server's bot pages (the "CHAT" network tag). */
interface FetchPageService {

    /** The item selection page of a bot question in a conversation, with the action's own parameters. */
    @GET
    suspend fun getFetchPage(
        @Url url: String,
        @Query("questionId") questionId: String?,
        @Query("conversationId") conversationId: String?,
        @QueryMap apiParams: Map<String, String>
    ): Response<FetchPageResponse>
}
