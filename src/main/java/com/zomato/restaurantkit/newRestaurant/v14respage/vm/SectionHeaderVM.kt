/*
 * Holds the header data for one restaurant page section and keeps the interaction listener for
 * bound views. setItem casts the value and calls notifyChange so that the binding redraws.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeaderRendererData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class SectionHeaderVM(val interaction: ResPageInteractionListener) : ItemViewModel<Any?>() {

    var item: RestaurantSectionHeaderRendererData? = null

    override fun setItem(item: Any?) {
        (item as RestaurantSectionHeaderRendererData).also { this.item = it }
        notifyChange()
    }

}
