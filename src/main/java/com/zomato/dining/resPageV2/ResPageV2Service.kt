package com.zomato.dining.resPageV2

import retrofit2.Response
import retrofit2.http.Url
import retrofit2.http.u

interface ResPageV2Service {
    @retrofit2.http.o
    suspend fun requestResPage(
        @Url url: String,
        @retrofit2.http.a bodyMap: HashMap<String, String>,
        @u queries: Map<String, String>
    ): Response<ResPageV2Response>
}
