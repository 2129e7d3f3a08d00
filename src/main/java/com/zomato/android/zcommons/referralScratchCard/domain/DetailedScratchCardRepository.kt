/*
 * Contract for loading a loyalty reward: fetchLoyaltyReward returns nothing, and the result
 * surfaces as Resource values in resultLiveData.
 */
package com.zomato.android.zcommons.referralScratchCard.domain

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.commons.network.Resource

interface DetailedScratchCardRepository {
    val resultLiveData: MutableLiveData<Resource<DetailedScratchCardData>>
    suspend fun fetchLoyaltyReward(id: Int, src: String?)
}
