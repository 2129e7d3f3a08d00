package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The page's row of one restaurant post. */
class RestaurantPostItemRendererData(val postData: RestaurantPostItemData?) : UniversalRvData
