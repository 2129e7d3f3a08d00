package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.response.CSATForm
import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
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

    /** A conversation's satisfaction survey form. */
    @GET
    suspend fun getCsatFormForConversation(
        @Url url: String,
        @Query("conversationId") conversationId: String
    ): Response<CSATForm>

    /** The feedback service's form of one feedback request. */
    @GET("user/feedback-service/form")
    suspend fun getFeedbackForm(@Query("feedbackId") feedbackId: String): Response<CSATForm>

    /** Sends a conversation's filled survey. */
    @POST("user/users/csat")
    suspend fun submitCsat(@Body body: SubmitCSAT): Response<SubmitCSATResponse>

    /** Sends a filled feedback form to the feedback service. */
    @POST("user/feedback-service/submit")
    suspend fun submitFeedback(@Body body: SubmitCSAT): Response<SubmitCSATResponse>
}
