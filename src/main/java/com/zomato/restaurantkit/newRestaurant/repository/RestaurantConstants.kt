/*
 * Empty class whose only member is an empty companion object.
 */
package com.zomato.restaurantkit.newRestaurant.repository

class RestaurantConstants {
    companion object
}
