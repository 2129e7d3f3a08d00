package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The restaurant page's rating row in a UniversalRvData list (the feed's spacing leaves it out of
 * its card rules): the delivery rating first, then the dining one.
 */
class RestaurantRatingViewRendererData(
    val restaurantRatingViewData: List<RestaurantMultiRatingData>? = null,
    val layoutConfigData: LayoutConfigData? = null
) : UniversalRvData
