/*
 * Declares an empty class whose companion object holds no members.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

class UploadTableUtils {
    companion object
}
