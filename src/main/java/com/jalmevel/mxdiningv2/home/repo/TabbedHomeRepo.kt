/*
 * Builds JSON request bodies for the two home endpoints. Each call adds the stored res_id to the
 * given parameters, serializes them with SessionUtils.gson2, posts them through HomeApi and
 * converts the Retrofit response with ResponseMapper.toResource. The tabbed-home path runs on the
 * IO dispatcher and turns any thrown exception into an error Resource with a generic message. The
 * new-orders path catches nothing and lets exceptions reach the caller.
 */
package com.jalmevel.mxdiningv2.home.repo

import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.home.models.NewOrdersResponse
import com.jalmevel.mxdiningv2.home.models.TabbedHomeData
import com.jalmevel.mxdiningv2.home.service.HomeApi
import com.jalmevel.mxdiningv2.network.utils.ResponseMapper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.application.zomato.partner.dining.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class TabbedHomeRepo(private val service: HomeApi) {

    /**
     * Writes res_id into the caller's own map, so the map still holds it after the call returns,
     * and any res_id the caller had put there is overwritten.
     */
    suspend fun fetchNewOrders(params: HashMap<String, Any>): Resource<NewOrdersResponse> {
        // Add the stored res_id to request params
        val userId: String? = BasePreferencesManager.getString("res_id", "")
        if (userId != null) {
            params["res_id"] = userId
        }
        
        val converter = SessionUtils.gson2.toJson(params)
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBodyObj = converter.toRequestBody(mediaType)
        val response = service.fetchNewOrders(requestBodyObj)
        return ResponseMapper.toResource(response)
    }

    suspend fun fetchTabbedHome(params: HashMap<String, String>): Resource<TabbedHomeData> =
        withContext(Dispatchers.IO) {
            try {
                // Copies into a fresh map so the caller's params stay unchanged; a caller-supplied
                // res_id is still replaced by the stored one.
                val finalParams = HashMap<String, String>()
                if (!params.isEmpty())
                    finalParams.putAll(params)
                val userId: String? = BasePreferencesManager.getString("res_id", "")
                if (userId != null) {
                    finalParams["res_id"] = userId
                }
                val converter = SessionUtils.gson2.toJson(finalParams)
                val mediaType = "application/json; charset=utf-8".toMediaType()
                val requestBodyObj = converter.toRequestBody(mediaType)
                val response = service.fetchTabbedHome(requestBodyObj)
                ResponseMapper.toResource(response)
            } catch (e: Exception) {
                // Any exception, whether from building the body, the request or the mapping, ends
                // here with null data and the same generic message.
                Resource.error(
                    data = null,
                    message = ResourceUtils.getString(R.string.something_went_wrong_generic),
                )
            }
        }
}
