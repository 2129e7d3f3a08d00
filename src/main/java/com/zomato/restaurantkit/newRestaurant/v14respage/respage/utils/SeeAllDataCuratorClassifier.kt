/*
 * Declares a class holding only an empty companion object, with nothing to call.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

class SeeAllDataCuratorClassifier {
   companion object
}
