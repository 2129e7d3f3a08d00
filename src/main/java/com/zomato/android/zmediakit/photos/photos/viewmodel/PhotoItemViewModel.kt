package com.zomato.android.zmediakit.photos.photos.viewmodel

import com.zomato.android.zmediakit.photos.photos.model.Photo

/** A photo cell of the picker's grid. */
class PhotoItemViewModel {
    /** Told of a tap on a cell, with the photo it shows (null before the first bind). */
    interface PhotoSelectionListener {
        fun onPhotoClicked(photo: Photo?)
    }
}
