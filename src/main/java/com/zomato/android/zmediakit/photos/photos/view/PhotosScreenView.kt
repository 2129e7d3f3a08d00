package com.zomato.android.zmediakit.photos.photos.view

import android.app.Activity

/** The screen the album chooser runs in, which closes once an album is chosen. */
interface PhotosScreenView {
    val activity: Activity
}
