package com.zomato.dining.diningOfferWall.network

import com.zomato.dining.diningOfferWall.data.DiningOfferWallResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The offer wall's page call, on the dining kit's network ("DiningSdk"). */
interface DiningOfferWallApi {
    @POST("gw/benefit/offer-wall")
    suspend fun fetchPage(@Body body: HashMap<String, Any?>): Response<DiningOfferWallResponse>
}
