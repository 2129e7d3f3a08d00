package com.zomato.android.zmediakit.photos.photos.model

import android.database.ContentObserver
import android.os.Handler

/** Hears the phone's media store change and has the picker load its media again. */
class MediaObserver(private val picker: PhotoPicker, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        picker.loadMedia(true)
    }
}
