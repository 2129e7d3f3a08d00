package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.request.CompleteUploadedFileBody
import com.zomato.chatsdk.chatcorekit.network.request.MultiMessageRequest
import com.zomato.chatsdk.chatcorekit.network.request.ReceiptsEventsBody
import com.zomato.chatsdk.chatcorekit.network.request.SendMessageRequest
import com.zomato.chatsdk.chatcorekit.network.request.StartSessionRequest
import com.zomato.chatsdk.chatcorekit.network.request.ZiaSubmitRequest
import com.zomato.chatsdk.chatcorekit.network.response.AppConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.CSATForm
import com.zomato.chatsdk.chatcorekit.network.response.DeferredAppConfig
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.MediaUrlResponse
import com.zomato.chatsdk.chatcorekit.network.response.MultiMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartSessionResponse
import com.zomato.chatsdk.chatcorekit.network.response.ZiaSubmitResponse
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

    /** The chat's settings. */
    @GET("user/appConfigV2")
    suspend fun getAppConfig(): Response<AppConfigResponse>

    /** The chat's settings fetched once the chat is open. */
    @GET
    suspend fun getDeferredAppConfig(@Url baseUrl: String = "user/users/deferredAppConfig"): Response<DeferredAppConfig>

    /** The chat's MQTT set-up. */
    @GET("user/pubsubconfig")
    suspend fun getPubSubConfig(): Response<PubSubConfigResponse>

    /** Opens (or finds) a conversation's issue and its session. */
    @POST
    suspend fun startSession(@Url baseUrl: String, @Body startSessionRequest: StartSessionRequest): Response<StartSessionResponse>

    /**
     * A page of the conversation's messages: [limit] of them, older or newer than the given
     * message ids.
     */
    @GET
    suspend fun getMessage(
        @Url baseUrl: String,
        @Query("limit") limit: Int,
        @Query("older") older: Boolean,
        @Query("lastMessageId") lastMessageId: String?,
        @Query("conversationId") firstMessageId: String?
    ): Response<GetMessageResponse>

    /** Sends one message to its conversation. */
    @POST("user/users/sendMessage")
    suspend fun sendMessage(@Body body: SendMessageRequest): Response<SendMessageResponse>

    /** Sends several messages to a conversation at once. */
    @POST
    suspend fun sendMultiMessage(@Url url: String, @Body body: MultiMessageRequest): Response<MultiMessageResponse>

    /** Tells the server that a message's uploaded files are complete: it sends them to the conversation. */
    @POST
    suspend fun completeUpload(@Url url: String, @Body body: CompleteUploadedFileBody): Response<SendMessageResponse>

    /** Sends a reply to the bot's message. */
    @POST
    suspend fun submitZia(@Url url: String, @Body body: ZiaSubmitRequest): Response<ZiaSubmitResponse>

    /** A fresh url of a message's media. */
    @GET
    suspend fun getMediaUrl(
        @Url url: String,
        @Query("conversationId") conversationId: String?,
        @Query("internalMessageId") internalMessageId: String?
    ): Response<MediaUrlResponse>

    /** Sends the read and delivery events of a conversation's messages. */
    @POST
    suspend fun getReceiptsEvents(@Url url: String, @Body body: ReceiptsEventsBody): Response<ResponseBody>
}
