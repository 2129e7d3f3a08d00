package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.response.LocationImageResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The chat server's map pictures of a shared location (the "CHAT" network tag). */
interface LocationImageService {

    /** The map picture of a point that a conversation shares. Query keys a guess. */
    @GET
    suspend fun getLocationImage(
        @Url url: String,
        @Query("lat") lat: Double,
        @Query("long") long: Double,
        @Query("conversationId") convId: String?
    ): Response<LocationImageResponse>
}
