package com.zomato.dining.trBookingFlowV2.network

import com.zomato.dining.trBookingFlowV2.TrBookingPageResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The table booking page's call, on the dining kit's network ("DiningSdk"): the page for the restaurant the body names. */
interface TrBookingService {
    @POST("dining/tr_booking")
    suspend fun fetchPage(@Body body: HashMap<String, String>): Response<TrBookingPageResponse>
}
