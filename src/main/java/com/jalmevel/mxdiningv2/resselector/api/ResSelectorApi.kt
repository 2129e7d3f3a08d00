/*
 * Retrofit interface with one POST that has no body and returns the raw response wrapping the
 * restaurant list.
 */
package com.jalmevel.mxdiningv2.resselector.api

import com.jalmevel.mxdiningv2.resselector.models.ResSelectorResponse
import retrofit2.Response
import retrofit2.http.POST

interface ResSelectorApi {

    @POST("dining-app/restaurants/get-all")
    suspend fun getAllRestaurants(): Response<ResSelectorResponse>

}
