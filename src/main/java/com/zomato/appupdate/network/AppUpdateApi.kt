/*
 * Declares a Retrofit GET call to app-config that returns the raw update-config response.
 */
package com.zomato.appupdate.network

import com.zomato.appupdate.network.data.InAppUpdateResponseData
import retrofit2.Response
import retrofit2.http.GET

interface AppUpdateApi {
    @GET("app-config")
    suspend fun fetchAppConfig(): Response<InAppUpdateResponseData>
}
