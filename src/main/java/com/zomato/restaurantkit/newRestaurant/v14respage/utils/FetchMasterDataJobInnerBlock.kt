/*
 * Applies a master-data response to the shared model. It finds the pending job for the tab named
 * in the response, stores the returned postback params, and then publishes success or error to
 * masterDataLiveData. The job is told the result too. On success, that callback is delayed on the
 * main looper, so observers of the live data see the success before the tab job hears of it.
 * Because it assigns value, this must be called on the main thread.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import android.os.Handler
import android.os.Looper
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData

class FetchMasterDataJobInnerBlock(
    private val resSharedModel: ResSharedModelImpl,
    private val masterApiResponseData: Resource<MasterResApiResponseData>?
) {
    operator fun invoke() {
        val requestData = masterApiResponseData
        val jobByTabWithId = resSharedModel.jobsByTab
        val lastTabId = requestData?.data?.selectedTabId
        // The job is the second element of the pair stored under the tab id. With no response data
        // the key is null, and no job is found.
        val currentJob = jobByTabWithId[lastTabId]?.second

        val masterPostBackParams = requestData?.data?.masterPostbackParams
        // Always overwrites the stored params, even with null on failure, so the next fetch sends
        // whatever this response returned.
        resSharedModel.masterPostbackParams = masterPostBackParams

        val masterData = resSharedModel.masterDataLiveData
        when (requestData?.status) {
            Resource.Status.SUCCESS -> {
                // A SUCCESS status with null data falls through to the failure path below.
                if (requestData.data != null) {
                    val handler = Handler(Looper.getMainLooper())
                    // Runs after retryDelayMillis on the main looper, which is after the live data
                    // is set on the next line.
                    handler.postDelayed(
                        {
                            // A tab's state takes the selected tab's own data (a restaurant, or its reviews).
                            currentJob?.onSuccess(requestData.data?.tabsMetadata?.tabs?.firstOrNull { it.isSelected == true }?.tabData)
                        },
                        ResSharedModelImpl.retryDelayMillis
                    )
                    masterData.value = Resource.success(requestData.data!!)
                    return
                }

                // Null and non-success responses give the job no error detail.
                currentJob?.onFailure(null)
                masterData.value = Resource.error()
            }
            else -> {
                currentJob?.onFailure(null)
                masterData.value = Resource.error()
            }
        }
    }
}
