/*
 * Contract for starting a master-data fetch for one tab type; the result tells whether a fetch was
 * launched.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.TabState

interface TabFilter {
    fun fetchMasterData(
            source: HashMap<*, *>?,
            tabState: TabState?,
            tabType: String
    ): Boolean
}
