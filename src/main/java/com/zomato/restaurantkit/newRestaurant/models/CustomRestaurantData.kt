package com.zomato.restaurantkit.newRestaurant.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A row of the restaurant page's own kinds; its type picks the row's layout. */
interface CustomRestaurantData : UniversalRvData {
    fun getType(): Int
}
