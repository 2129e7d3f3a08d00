package com.zomato.android.zcommons.referralScratchCard

import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The scratch card list page's call (the path is a guess: no file names it). */
interface ReferralScratchCardApiService {
    @GET("rewards/scratch_cards")
    suspend fun getScratchCards(@QueryMap queries: Map<String, String>): ReferralScratchCardData
}
