package com.zomato.android.zcommons.referralScratchCard

import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The loyalty scratch card's call (the path is a guess: no file names it). */
interface ScratchCardApi {
    @GET("loyalty/reward/{id}")
    suspend fun getLoyaltyReward(@Path("id") id: Int, @QueryMap queries: Map<String, String>): DetailedScratchCardResponse
}
