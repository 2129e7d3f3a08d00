/*
 * Gives a GradientDecoration each position's gradient: the item itself when it is a
 * GradientDataHolder, otherwise null, including for out-of-range positions.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration

class RestaurantSnippetItemProvider(val activity: RestaurantActivity) : GradientDecoration.GradientLookup {

    override fun getGradientData(position: Int): GradientDataHolder? {
        val data = ListUtils2.getOrNull(position, activity.universalAdapter?.items)
        return if (data is GradientDataHolder) {
            data
        } else {
            null
        }
    }

}
