/*
 * Loads restaurant page master data off the caller's thread, by default on the IO dispatcher. If
 * ApiCallActionData was passed in at construction, a JSON body is posted to that action's url.
 * Otherwise a form holding the tab id and postback params is posted to the restaurant endpoint,
 * with the default and location query params. A successful response is stamped with the selected
 * tab id. A null response or any exception turns into an error Resource whose data holds only that
 * tab id.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.service

import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.RestaurantUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ResDataFetcherImpl(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val apiCallData: ApiCallActionData? = null
) : ResDataFetcher {

    companion object {
        /**
         * Lives in the companion, so one service instance is created once and shared by every
         * fetcher.
         */
        private val resApi = MxDiningHelper.createService(ResApi::class.java)
    }

    override suspend fun fetchMasterData(
        postBodyParams: Map<String, String>?,
        selectedTabId: String,
        postbackParams: String?,
        resId: Int
    ): Resource<MasterResApiResponseData> = withContext(ioDispatcher) {
        try {
            val formBody = RestaurantUtils.getFormBodyBuilder(postBodyParams)
                .apply {
                    // tabId and master_postback_params are appended after the caller's params;
                    // master_postback_params is sent only when postbackParams is non-null.
                    add("tabId", selectedTabId)
                    postbackParams?.let {
                        add("master_postback_params", it)
                    }
                }
                .build()

            // When no location is available, only the default params and the GPS flag are sent.
            val locationService = LocationService.location
            val queryParams = NetworkUtils.getDefaultParams().apply {
                locationService?.locationParams?.let {
                    putAll(it)
                }
                put(
                    "is_gps_permission_given",
                    LocationService.locationReadiness.toString()
                )
            }

            // With action data the request goes as JSON to the action's url, else as a form to the restaurant endpoint
            val response = if (apiCallData != null) {
                // The JSON body is a flat string map built from the caller's params.
                val encodeData = HashMap<String, String>().apply {
                    postBodyParams?.let { putAll(it) }
                    // Put after putAll, so this value and res_id replace any same keys from
                    // postBodyParams. A null postBody becomes an empty string; the postbackParams
                    // argument is not used on this path.
                    put("master_postback_params", apiCallData.postBody.orEmpty())
                    put("res_id", resId.toString())
                }
                // The full URL comes from the caller at runtime, so no path is given in the
                // annotation.
                resApi.postToUrl(
                    postbackUrl = apiCallData.url,
                    body = MxDiningHelper.getGson3().toJson(encodeData)
                        .toRequestBody("application/json; charset=utf-8".toMediaType())
                )
            } else {
                resApi.fetchMasterDataByResId(
                    resId = resId,
                    route = queryParams,
                    body = formBody
                )
            }

            // For example, selectedTabId "reviews" with a non-null response gives success with
            // selectedTabId "reviews", and a null response gives an error holding a new object
            // with that tab id.
            response?.apply { this.selectedTabId = selectedTabId }?.let { Resource.success(it) }
                ?: Resource.error(data = MasterResApiResponseData(selectedTabId = selectedTabId))

        } catch (e: Exception) {
            // Cancellation is not reported to Crashlytics, but it still returns the error Resource
            // below.
            if (e !is CancellationException) {
                CrashlyticsHelper.recordException(e)
            }
            Resource.error(data = MasterResApiResponseData(selectedTabId = selectedTabId))
        }
    }
}
