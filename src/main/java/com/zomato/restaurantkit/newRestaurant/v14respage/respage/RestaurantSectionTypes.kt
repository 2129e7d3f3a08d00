/*
 * Two integer section type constants, exposed to Java as plain static fields through JvmField.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage

class RestaurantSectionTypes {

    companion object {
        @JvmField
        val TYPE_FIRST = 1
        @JvmField
        val TYPE_SECOND = 2
    }
}
