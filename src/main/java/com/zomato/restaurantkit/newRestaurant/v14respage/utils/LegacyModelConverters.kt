/*
 * An empty holder class with an empty companion object; it declares no converters.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

class LegacyModelConverters {

    companion object {}

}
