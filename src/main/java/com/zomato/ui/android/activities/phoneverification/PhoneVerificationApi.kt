package com.zomato.ui.android.activities.phoneverification

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The verification page's poll: whether a number (of a country) has been verified yet. */
interface PhoneVerificationApi {
    @GET("order/number_verification/verification_status.json")
    fun requestVerification(
        @Query("phone") phone: String,
        @Query("country_id") countryId: String,
        @QueryMap params: Map<String, String>
    ): Call<PhoneVerificationResponse>
}
