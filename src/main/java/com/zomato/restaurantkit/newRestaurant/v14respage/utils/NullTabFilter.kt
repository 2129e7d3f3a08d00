/*
 * A TabFilter that never fetches: fetchMasterData ignores its arguments and returns false, unlike
 * the filter that launches a job and returns true.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.TabState

class NullTabFilter : TabFilter {
    private val masterDataLiveData = MutableLiveData<Resource<MasterResApiResponseData>>()

    override fun fetchMasterData(
            source: HashMap<*, *>?,
            tabState: TabState?,
            tabType: String
    ): Boolean {
        return false
    }
}
