/*
 * Feeds the span-configured grid layout manager the item at a position in the activity's
 * universalAdapter, or null without an adapter.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class RestaurantGridItemProvider(val activity: RestaurantActivity) : SpanLayoutConfigGridLayoutManager.SpanItemProvider {

    override fun getItemAt(position: Int): UniversalRvData? {
        return activity.universalAdapter?.getItemOrNull(position) as UniversalRvData?
    }
}
