/*
 * Turns table-booking config requests into HTTP POST calls and wraps each outcome as a Resource.
 * Both methods run on the IO dispatcher and build the full URL from a base held in a system
 * property plus the action's path. Each serializes the caller's parameter map, with res_id added,
 * into a JSON body, and every thrown exception becomes one generic error message.
 */
package com.jalmevel.mxdiningv2.tr.config.repo

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.network.NetworkPreferencesImpl
import com.jalmevel.mxdiningv2.network.utils.ResponseMapper
import com.jalmevel.mxdiningv2.tr.config.models.TRBookingSubmitConfigResponse
import com.jalmevel.mxdiningv2.tr.config.models.TableBookingConfigResponse
import com.jalmevel.mxdiningv2.tr.config.service.TRConfigService
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

class TRConfigRepo(
   private val service: TRConfigService
) {
    suspend fun fetchTRConfig(apiCallActionData: ApiCallActionData, deeplinkParams: HashMap<String, String>): Resource<TableBookingConfigResponse?> =
        withContext(Dispatchers.IO) {
            // The base comes from the system property, or else from a fixed default. The action
            // URL is appended as it stands, with no separator handling, so a base ending in "/"
            // plus "x/y" gives ".../x/y".
            val url = (System.getProperty(NetworkPreferencesImpl.BASE_URL_SETTING) ?: "https://api.partner-platform.example/") + apiCallActionData.url
            try {
                // apply writes res_id into the caller's own map before serializing. Whenever the
                // stored preference comes back as a String, it replaces any res_id the map already
                // held.
                val response: Response<TableBookingConfigResponse> =
                    service.fetchTRConfig(
                        url,
                        SessionUtils.gson2.toJson(
                            deeplinkParams.apply { (BasePreferencesManager.getString("res_id", "") as? String)?.let { put("res_id", it) } }
                        )!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    )
                ResponseMapper.toResource(response)
            } catch (e: Exception) {
                // Network and serialization failures both end here, and the exception itself is
                // dropped.
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }


    suspend fun submitTRConfig(apiCallActionData: ApiCallActionData, deeplinkParams: HashMap<String, Any>): Resource<TRBookingSubmitConfigResponse?> =
        withContext(Dispatchers.IO) {
            // Unlike the fetch URL, this one puts "merchant-gw/" between the base and the action
            // path, so "x" becomes base + "merchant-gw/x".
            val url = (System.getProperty(NetworkPreferencesImpl.BASE_URL_SETTING) ?: "https://api.partner-platform.example/") + "merchant-gw/" + apiCallActionData.url
            try {
                val response: Response<TRBookingSubmitConfigResponse> =
                    service.submitTRConfig(
                        url,
                        SessionUtils.gson2.toJson(
                            deeplinkParams.apply { (BasePreferencesManager.getString("res_id", "") as? String)?.let { put("res_id", it) } }
                        )!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    )
                // Success depends only on having a body. Retrofit gives a null body for non-2xx
                // answers, so those also become the generic error.
                val configResponse = response.body()
                if (configResponse != null) Resource.success(configResponse) else Resource.error(
                    ResourceUtils.getString(
                        R.string.something_went_wrong_generic
                    )
                )
            } catch (e: Exception) {
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }



}
