/*
 * Feeds the span-configured grid layout manager the fragment adapter's item at a position, or null
 * when the fragment has no adapter.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class RestaurantFragmentGridItemProvider(val fragment: RestaurantFragment) : SpanLayoutConfigGridLayoutManager.SpanItemProvider {

    override fun getItemAt(position: Int): UniversalRvData? {
        return fragment.adapter?.getItemOrNull(position) as UniversalRvData?
    }

}
