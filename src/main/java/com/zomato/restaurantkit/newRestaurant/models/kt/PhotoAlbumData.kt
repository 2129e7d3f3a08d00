package com.zomato.restaurantkit.newRestaurant.models.kt

/** One photo album shown in a row of two albums ([DualPhotoAlbumData]); nothing reads its fields. */
class PhotoAlbumData
