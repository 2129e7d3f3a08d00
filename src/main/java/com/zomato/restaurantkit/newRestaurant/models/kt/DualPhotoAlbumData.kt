/*
 * Pairs two photo albums as one item of view type 134, and the second album may be null.
 */
package com.zomato.restaurantkit.newRestaurant.models.kt

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

class DualPhotoAlbumData(var firstPhotoAlbumData: PhotoAlbumData, var secondPhotoAlbumData: PhotoAlbumData?) : CustomRestaurantData {
    override fun getType(): Int {
        return 134

    }
}
