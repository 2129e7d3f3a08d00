package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

/**
 * The view model of the page's own rating row: the rating and its label from the row's data; its
 * buttons tell [interaction].
 */
class RestaurantRatingViewModel(@JvmField val interaction: RestaurantPageInteraction?) :
    ItemViewModel<RestaurantRatingRendererData?>() {

    @JvmField
    var rendererData: RestaurantRatingRendererData? = null

    val rating: Int
        get() = rendererData?.rating ?: 0

    val ratingText: String?
        get() = rendererData?.ratingText

    override fun setItem(item: RestaurantRatingRendererData?) {
        rendererData = item
        notifyChange()
    }
}
