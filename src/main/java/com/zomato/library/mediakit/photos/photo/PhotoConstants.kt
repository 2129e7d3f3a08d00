package com.zomato.library.mediakit.photos.photo

/** Where a photo page was opened from, handed to the page under "photo_fragment_source". */
object PhotoConstants {
    enum class Source { PHOTO, MERCHANT_PHOTO }
}
