/*
 * Retrofit interface with one suspend POST call whose full URL comes from each call's @Url
 * argument.
 */
package com.jalmevel.mxdiningv2.tr.home.service

import com.jalmevel.mxdiningv2.tr.home.models.TRHomeResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Url
import retrofit2.http.POST

interface TRHomeService {
    @POST
    suspend fun postTRHome(
        @Url url: String,
        @Body requestBody: RequestBody?
    ): Response<TRHomeResponse>
}
