package com.jalmevel.mxdiningv2.callmasking

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.network.utils.ResponseMapper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CallMaskingRepo(private val service: CallMaskingService) {

    /**
     * Runs on Dispatchers.IO; any Exception, from serialization or the network call, becomes
     * Resource.error with the generic message instead of being thrown.
     */
    suspend fun fetchCallMaskingResponse(map: HashMap<String, String>): Resource<MaskedCallResponse> {
        return withContext(Dispatchers.IO) {
            try {
                // apply changes the caller's HashMap itself, so res_id stays in it after this call
                // and, when one is stored, replaces any res_id the caller set.
                val jsonBody =
                    map.apply {
                        // Attach the stored restaurant id, if there is one
                        SessionUtils.storedResId?.let { put("res_id", it) }
                    }
                        .let {
                            SessionUtils.gson2
                                .toJson(it)
                        }
                val requestBody =
                    jsonBody.toRequestBody("application/json; charset=utf-8".toMediaType())

                val raw = service.postCustomerContact(requestBody)
                ResponseMapper.toResource(raw)
            } catch (ex: Exception) {
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }

        }
    }

    companion object RepoProvider {
        interface CallMaskingRepoEntryPoint {
            fun getCallMaskingRepo(): CallMaskingRepo
        }
    }
}
