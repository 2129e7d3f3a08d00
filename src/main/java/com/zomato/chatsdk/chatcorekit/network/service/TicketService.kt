package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.request.RaiseTicketRequest
import com.zomato.chatsdk.chatcorekit.network.response.AppConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.NewTicketFormApiData
import com.zomato.chatsdk.chatcorekit.network.response.RaiseTicketResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The chat server's ticket service (the "CHAT" network tag, or the plain client for a file's
 * parts): a form's "request" actions and its files' uploads, through [BaseChatService].
 */
interface TicketService : BaseChatService {

    /** The chat's settings. */
    @GET("user/appConfigV2")
    suspend fun getAppConfig(): Response<AppConfigResponse>

    /** The form a new ticket asks to fill. */
    @GET
    suspend fun getNewTicketForm(@Url url: String): Response<NewTicketFormApiData>

    /** Raises a ticket with the form's answers. */
    @POST
    suspend fun raiseTicket(@Url url: String, @Body body: RaiseTicketRequest): Response<RaiseTicketResponse>
}
