/*
 * Declares a class with no members and an empty companion object.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

class ReviewCurationHelper {

    companion object
}
