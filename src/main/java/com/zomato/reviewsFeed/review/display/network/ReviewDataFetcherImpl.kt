/*
 * Fetches a restaurant's master page data for one tab on a background dispatcher and wraps the
 * outcome in a Resource. The form body joins the caller's params with the tab id and any postback
 * params. The query map joins default params, location params and the GPS readiness flag. An
 * exception or a null response both become an error Resource instead of being thrown.
 */
package com.zomato.reviewsFeed.review.display.network

import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.RestaurantUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.service.ResApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import java.util.concurrent.CancellationException

class ReviewDataFetcherImpl(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {
        /**
         * Created once on first access to the companion and shared by all instances.
         */
        val responseService: ResApi =
            MxDiningHelper.createService(ResApi::class.java)
    }

    suspend fun fetchMasterData(
        postBodyParams: MutableMap<String, String?>?,
        selectedTabId: String,
        postbackParams: String?,
        resId: Int
    ): Resource<MasterResApiResponseData> = withContext(ioDispatcher) {
        try {
            val requestBodyBuilder: FormBody.Builder = RestaurantUtils.getFormBodyBuilder(postBodyParams)
            requestBodyBuilder.add("tabId", selectedTabId)
            // The field is left out entirely, rather than sent empty, when there are no postback
            // params.
            if (postbackParams != null) {
                requestBodyBuilder.add("master_postback_params", postbackParams)
            }
            val map = NetworkUtils.getDefaultParams()
            val location = LocationService.location
            // Location params are added only when a location is known; the readiness flag below is
            // sent either way.
            if (location != null) {
                map.putAll(location.locationParams)
            }
            map["is_gps_permission_given"] = (LocationService.locationReadiness).toString()
            val response =
                responseService.fetchMasterDataByResId(resId, map, requestBodyBuilder.build())
            if (response != null) {
                // Stamps the requested tab onto the response so the result can be matched to the
                // tab that asked for it.
                response.selectedTabId = selectedTabId
                Resource.ResourceFactory.success(response)
            } else {
                Resource.ResourceFactory.error<MasterResApiResponseData>(
                    data = MasterResApiResponseData(selectedTabId)
                )
            }
        } catch (e: Exception) {
            // A cancellation is not recorded in the crash log but any other exception is, and both
            // return the same error result as a null response.
            if(e !is CancellationException) {
                CrashlyticsHelper.recordException(e)
            }
            Resource.ResourceFactory.error<MasterResApiResponseData>(
                data = MasterResApiResponseData(selectedTabId)
            )
        }
    }
}
