package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The chat server's Retrofit service (the "CHAT" network tag); its calls come with the screens
 * that make them.
 */
interface ChatService : BaseChatService {

    /** A chat attachment's file, streamed from its url. */
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String?): Response<ResponseBody>

    /** Who has read one message of a conversation. */
    @GET
    suspend fun getReadReceipts(
        @Url url: String,
        @Query("internalMessageId") internalMessageId: String,
        @Query("conversationId") conversationId: String
    ): Response<ReadReceiptsResponse>

    /** A conversation's participants and their presence. */
    @GET("alpha/group/participants")
    suspend fun getParticipants(@Query("conversationId") conversationId: String): Response<ParticipantList>
}
