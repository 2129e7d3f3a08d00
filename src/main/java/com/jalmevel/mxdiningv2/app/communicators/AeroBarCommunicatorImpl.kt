package com.jalmevel.mxdiningv2.app.communicators

import com.zomato.android.zcommons.aerobar.AeroBarApiDataV2
import com.zomato.android.zcommons.aerobar.AeroBarCommunicator
import com.zomato.commons.network.retrofit.RetrofitHelper
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The aero bars from the app's server: a city's bars, on the app's network set-up. */
class AeroBarCommunicatorImpl : AeroBarCommunicator {
    interface AeroBarService {
        @GET("v2/aerobar")
        fun fetchAeroBars(@Query("city_id") cityId: Int): Call<AeroBarApiDataV2>
    }

    override fun fetchAeroBars(cityId: Int): AeroBarApiDataV2? =
        RetrofitHelper.createService(AeroBarService::class.java, "MxDining").fetchAeroBars(cityId).execute().body()
}
