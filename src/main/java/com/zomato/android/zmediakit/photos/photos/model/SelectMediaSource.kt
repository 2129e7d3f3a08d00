package com.zomato.android.zmediakit.photos.photos.model

/** The screen that opened the media picker, which decides what is done with the picked media. */
enum class SelectMediaSource {
    CHAT,
    EDIT_PROFILE,
    EXTERNAL_PHOTO_SHARE,
    PHOTO_UPLOAD,
    WRITE_REVIEW,
    WRITE_REVIEW_PHOTO_ROW
}
