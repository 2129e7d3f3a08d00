package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The calls every chat server service answers: a "request" action's call to the url it names. */
interface BaseChatService {

    @GET
    suspend fun getDynamicRequest(@Url url: String, @QueryMap params: HashMap<String, String>): Response<DynamicRequestResponse>

    @POST
    suspend fun postDynamicRequest(
        @Url url: String,
        @QueryMap params: HashMap<String, String>,
        @Body body: HashMap<String, Any>
    ): Response<DynamicRequestResponse>
}
