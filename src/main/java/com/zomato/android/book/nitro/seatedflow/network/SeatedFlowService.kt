package com.zomato.android.book.nitro.seatedflow.network

import com.zomato.android.book.models.UnratedBookingsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The seated flow's call: the booking that waits for the diner's "were you seated?" answer. */
interface SeatedFlowService {
    /** A null order id asks for the user's latest such booking; isMedio is 1 or 0. */
    @GET("bookings/unrated")
    fun getUnratedBookings(
        @Query("order_id") orderId: Int?,
        @Query("is_medio") isMedio: Int,
        @QueryMap params: Map<String, String>
    ): Call<UnratedBookingsResponse>
}
