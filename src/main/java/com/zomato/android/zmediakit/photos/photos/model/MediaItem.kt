package com.zomato.android.zmediakit.photos.photos.model

/**
 * An item of the media picker's lists: a photo (type 1) or a video (type 5).
 */
interface MediaItem {
    fun getType(): Int
}
