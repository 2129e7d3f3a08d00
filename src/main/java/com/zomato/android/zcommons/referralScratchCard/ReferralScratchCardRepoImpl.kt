package com.zomato.android.zcommons.referralScratchCard

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads a page of scratch cards: the page's params, and the postback params of the page before it. */
class ReferralScratchCardRepoImpl(private val service: ReferralScratchCardApiService) {

    suspend fun fetchScratchCards(params: Map<String, String>?, postbackParams: String?): Resource<ReferralScratchCardData> =
        withContext(Dispatchers.IO) {
            try {
                val queries = HashMap<String, String>()
                params?.let { queries.putAll(it) }
                if (postbackParams != null) queries[POSTBACK_PARAMS_KEY] = postbackParams
                Resource.success(service.getScratchCards(queries))
            } catch (e: Exception) {
                // Any failure becomes the same generic message for the page's error state.
                Resource(Resource.Status.ERROR, null, ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }

    companion object {
        const val POSTBACK_PARAMS_KEY = "postback_params"
    }
}
