/*
 * Each invoke returns a new empty ArrayList, so no caller shares one.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

internal object FunctionBookingViewModelListInitializer : Function0<ArrayList<Any>> {
    override fun invoke(): ArrayList<Any> {
        return java.util.ArrayList()
    }
}
