package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The row of the restaurant page's top block (name, cuisines, rating). */
class RestaurantBasicInfoRendererData(val restaurantInfoData: RestaurantInfoData) : UniversalRvData
