/*
 * Declares a Retrofit POST of a request body to "jumbo/events", with the reply typed as String.
 */
package com.library.zomato.jumbo2.network

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface JumboApi {
    @POST("jumbo/events")
    fun sendPayload(@Body body: RequestBody): Call<String>
}
