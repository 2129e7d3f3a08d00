/*
 * Retrofit interface with one POST call that takes its full URL per call, the map as the request
 * body and extra query parameters.
 */
package com.zomato.dining.resPageV2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ResPageV2Service {
    @POST
    suspend fun requestResPage(
        @Url url: String,
        @Body bodyMap: HashMap<String, String>,
        @QueryMap queries: Map<String, String>
    ): Response<ResPageV2Response>
}
