/*
 * Carries the photos that ZGalleryPhotoRow.setData shows, an empty list by default.
 */
package com.zomato.library.mediakit.photos.photos.view

import com.zomato.android.zmediakit.photos.photos.model.Photo

data class ZGalleryPhotoRowData(
    val photoList: ArrayList<Photo> = arrayListOf()
)
