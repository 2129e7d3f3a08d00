package com.zomato.restaurantkit.newRestaurant.models

/** A row of the restaurant page's own kinds; its type picks the row's layout. */
interface CustomRestaurantData {
    fun getType(): Int
}
