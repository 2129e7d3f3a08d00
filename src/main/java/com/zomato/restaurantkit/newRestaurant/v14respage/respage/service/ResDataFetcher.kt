/*
 * Defines the contract for loading a restaurant page's master data as a Resource.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.service

import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData

interface ResDataFetcher {

    /**
     * Both param arguments may be null, in which case they are simply not sent.
     */
    suspend fun fetchMasterData(
        postBodyParams: Map<String, String>?,
        selectedTabId: String,
        postbackParams: String?,
        resId: Int
    ): Resource<MasterResApiResponseData>

}
