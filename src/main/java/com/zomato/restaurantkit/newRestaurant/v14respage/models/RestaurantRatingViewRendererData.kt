package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The restaurant page's rating row in a UniversalRvData list (the feed's spacing leaves it out of
 * its card rules).
 */
class RestaurantRatingViewRendererData : UniversalRvData
