package com.zomato.android.zmediakit.photos.photos.model

/** A bucket of the phone's media: its name, the uri of its newest item and how many it holds. */
class Album(val name: String?, val coverUri: String?, var numPhotos: Int = 0)
