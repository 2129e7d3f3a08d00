package com.zomato.android.zmediakit.photos.photos.viewmodel

import com.zomato.android.zmediakit.photos.photos.listeners.AlbumSelectListener
import com.zomato.android.zmediakit.photos.photos.model.Album
import com.zomato.android.zmediakit.photos.photos.model.PhotoPicker

/**
 * The album chooser's taps: the chosen album becomes the picker's, its observers reload the grid
 * (status 4) and the chooser closes.
 */
class AlbumSelectHandler(@JvmField val presenter: Presenter) : AlbumSelectListener {

    /** The picker whose album is chosen and the screen ([com.zomato.android.zmediakit.photos.photos.view.PhotosScreenView]) that shows it. */
    class Presenter(@JvmField val photoPicker: PhotoPicker, @JvmField val view: Any?)

    override fun openAlbum(data: Album?) {
        presenter.photoPicker.selectedAlbum = data?.id
        presenter.photoPicker.notifyStatus(4)
        (presenter.view as com.zomato.android.zmediakit.photos.photos.view.PhotosScreenView).activity.finish()
    }
}
