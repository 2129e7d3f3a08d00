/*
 * Empty class with an empty companion object, holding no state or behavior.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

class DraftTableUtils {
    companion object
}
