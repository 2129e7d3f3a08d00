/*
 * Recycler row wrapping one non-null ZPhotoDetails; every instance reports the fixed type 561.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

class PhotoItemData(val photoDetails: ZPhotoDetails) : RecyclerItem {
    override fun getType() = 561
}
