package com.zomato.android.zmediakit.photos.photos.model

/** The grid's first cell when the camera is offered: it opens the camera. */
class CameraItem : MediaItem {
    override fun getType(): Int = 2
}
