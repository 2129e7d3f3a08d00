package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.request.CallbackSessionRequest
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The chat server's callback calls: start (or restart) the user's callback session, ask for the
 * call again, close the request, and the MQTT set-up the screen listens with.
 */
interface CallbackService {

    @POST
    suspend fun startCallbackSession(@Url endpoint: String, @Body body: CallbackSessionRequest): Response<StartCallbackSessionResponse>

    /** Closes the session the server holds for the user. */
    @POST
    suspend fun startCallbackSessionById(@Url endpoint: String): Response<StartCallbackSessionResponse>

    /** Asks the server to call the user again. */
    @POST
    suspend fun startCallbackSessionByPath(@Url endpoint: String): Response<StartCallbackSessionResponse>

    @GET("user/pubsubconfig")
    suspend fun getPubSubConfig(): Response<PubSubConfigResponse>
}
