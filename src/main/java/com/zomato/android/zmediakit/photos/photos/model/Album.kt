package com.zomato.android.zmediakit.photos.photos.model

/**
 * A bucket of the phone's media: its name (also its key in the picker), the uri of its newest
 * item, how many it holds and what kind of media the picker loads into it.
 */
class Album(val name: String?, val url: String?, var numPhotos: Int = 0, val type: MediaType = MediaType.IMAGES) {
    val id: String? get() = name
    val count: Int get() = numPhotos
}
