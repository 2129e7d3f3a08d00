package com.zomato.android.zmediakit.photos.photos.model

/** What the media picker shows and the camera takes. */
enum class MediaType {
    IMAGES,
    VIDEOS,
    IMAGES_AND_VIDEOS;

    companion object {
        /** Photos and videos together, as the album rows name it. */
        @JvmField
        val MIX = IMAGES_AND_VIDEOS
    }
}
