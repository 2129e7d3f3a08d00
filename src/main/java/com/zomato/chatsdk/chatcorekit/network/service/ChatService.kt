package com.zomato.chatsdk.chatcorekit.network.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The chat server's Retrofit service (the "CHAT" network tag); its calls come with the screens
 * that make them.
 */
interface ChatService {

    /** A chat attachment's file, streamed from its url. */
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String?): Response<ResponseBody>
}
