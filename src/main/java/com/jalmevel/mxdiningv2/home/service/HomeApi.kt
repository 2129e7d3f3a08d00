/*
 * Declares the Retrofit POST endpoints for the dining home screen. Both take a prebuilt JSON
 * RequestBody and return the raw Response, so the repository does its own mapping.
 */
package com.jalmevel.mxdiningv2.home.service

import com.jalmevel.mxdiningv2.home.models.NewOrdersResponse
import com.jalmevel.mxdiningv2.home.models.TabbedHomeData
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface HomeApi {

    @POST("dining-app/tabbed-home")
    suspend fun fetchTabbedHome(@Body params: RequestBody): Response<TabbedHomeData>

    @POST("dining-app/get-new-orders")
    suspend fun fetchNewOrders(@Body params: RequestBody): Response<NewOrdersResponse>
}
