/*
 * Fetches master data for one tab. It marks the shared live data as loading, asks the shared
 * repository for the data, and hands the result to FetchMasterDataJobInnerBlock on the main
 * dispatcher. If there is no repository, the result is null and the inner block reports an error.
 * If there is no scope, nothing is launched and the live data stays in loading.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FetchMasterDataJobBlock(
    private val resSharedModel: ResSharedModelImpl,
    private val tabId: String,
    private val postBodyParams: Map<String, String>
) {

    suspend operator fun invoke() {
        // Uses postValue because this suspend function may run off the main thread.
        resSharedModel.masterDataLiveData.postValue(Resource.loading())

        val repository = resSharedModel.repository

        val requestData = repository?.fetchMasterData(
            postBodyParams = postBodyParams,
            selectedTabId = tabId,
            postbackParams = resSharedModel.masterPostbackParams,
            resId = resSharedModel.initModel?.resId ?: 0
        )

        val inner = FetchMasterDataJobInnerBlock(resSharedModel, requestData)
        val onMain = ExecuteOnMainBlock {
            inner()
        }
        // The inner block sets LiveData values directly, so it must run on Main.
        resSharedModel.scope?.launch(Dispatchers.Main) {
            onMain()
        }
    }
}
