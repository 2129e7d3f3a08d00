package com.zomato.android.zmediakit.photos.photos.listeners

import com.zomato.android.zmediakit.photos.photos.model.Album

/** Told which album a row of the album chooser opens (null before the row is bound). */
interface AlbumSelectListener {
    fun openAlbum(data: Album?)
}
