package com.jalmevel.mxdiningv2.network

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Posts a JSON body to the address a snippet's action names; the answer is read as plain JSON.
 */
interface UrlPostApi {
    @POST
    suspend fun postToUrl(@Url url: String, @Body body: RequestBody): Response<Any>
}
