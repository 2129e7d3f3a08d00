/*
 * Fetches a loyalty scratch-card reward and reports it as Resource values posted to
 * resultLiveData, loading first and then success or error. Callers observe the LiveData rather
 * than using a return value.
 */
package com.zomato.android.zcommons.referralScratchCard.domain

import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.referralScratchCard.ScratchCardApi
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DetailedScratchCardRepo(private val service: ScratchCardApi) : DetailedScratchCardRepository {
    override val resultLiveData: MutableLiveData<Resource<DetailedScratchCardData>> = MutableLiveData()

    override suspend fun fetchLoyaltyReward(id: Int, src: String?) {
        // Everything, including the posts below, runs on an IO thread, which is why each update
        // uses postValue.
        withContext(Dispatchers.IO) {
            try {
                val queries: HashMap<String, String> = HashMap()
                queries[SERVICE_TYPE_KEY] = SERVICE_TYPE_LOYALTY_VALUE
                if (src != null) queries[SOURCE_KEY] = src

                resultLiveData.postValue(Resource.loading())

                val response = service.getLoyaltyReward(id, queries)
                // Success needs status to equal "SUCCESS" and a non-null response. A SUCCESS with
                // no body goes to the error branch with the server's message.
                val data: DetailedScratchCardData? = if (response.status == "SUCCESS") response.response else null
                if (data != null) {
                    resultLiveData.postValue(Resource.success(data))
                } else {
                    resultLiveData.postValue(Resource.error(response.message))
                }
            } catch (e: Exception) {
                // Any exception ends as an error carrying the generic localized message instead of
                // the server's.
                resultLiveData.postValue(Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic)))
            }
        }
    }

    companion object {
        const val SERVICE_TYPE_KEY = "service_type"
        const val SERVICE_TYPE_LOYALTY_VALUE = "loyalty"
        const val SOURCE_KEY = "source"
    }
}
