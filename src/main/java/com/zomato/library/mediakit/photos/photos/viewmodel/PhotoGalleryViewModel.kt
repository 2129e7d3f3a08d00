package com.zomato.library.mediakit.photos.photos.viewmodel

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.PhotoPicker
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.library.mediakit.photos.photos.adapter.SelectedMediaAdapter
import com.zomato.library.mediakit.photos.photos.model.MediaHeaderData
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/**
 * The media preview: the picker's selection (restored from [bundle], which also carries a shared
 * stream) listed under a header, the button's title and the overlay while a share is read.
 */
class PhotoGalleryViewModel(
    val context: Context,
    @JvmField val host: MediaPreviewActivity.MediaPreviewHost,
    @JvmField val bundle: Bundle
) : ViewModel(), PhotoPicker.PickerCallback {

    @JvmField
    val overlayLiveData = MutableLiveData<NitroOverlayData>()

    private val photoPicker: PhotoPicker = PhotoPicker.getInstance(context, this)

    @JvmField
    var buttonTitle: String? = null

    @JvmField
    var scrollPosition: Int = 0

    var adapter: SelectedMediaAdapter? = null

    init {
        photoPicker.restoreState(bundle)
        buttonTitle = AtomicLibInit.getString(R.string.done)
    }

    fun getPhotoPicker(): PhotoPicker = photoPicker

    fun getSelectMediaSource(): SelectMediaSource =
        bundle.getSerializable("source") as? SelectMediaSource ?: SelectMediaSource.PHOTO_UPLOAD

    fun setupRecyclerView(recyclerView: RecyclerView) {
        val source = getSelectMediaSource()
        val adapter = SelectedMediaAdapter(source != SelectMediaSource.CHAT && source != SelectMediaSource.EDIT_PROFILE)
        adapter.previewHolder = PreviewHostHolder(this)
        val items = ArrayList<RecyclerItem>()
        items.add(MediaHeaderData(AtomicLibInit.getString(R.string.selected_media_preview), photoPicker.getSubtitleText(source)))
        photoPicker.getSelectedPhotoList()?.let { items.addAll(it) }
        adapter.setData(items)
        this.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    /** A photo came back from the editor under a new path: its row shows it again. */
    fun updatePhoto(photo: Photo) {
        val adapter = adapter ?: return
        val index = adapter.items.indexOf(photo)
        if (index >= 0) adapter.refreshItem(index)
    }

    /** The selection changed: the button tells how many photos it sends. */
    fun refreshMediaState() {
        val count = photoPicker.getSelectedCount()
        val done = AtomicLibInit.getString(R.string.done)
        buttonTitle = if (count > 0) "$done ($count)" else done
        notifyPropertyChanged(52)
    }

    /** A shared stream held no media: the screen says so and closes. */
    fun onInvalidSharedMedia() {
        overlayLiveData.value = NitroOverlayData().apply { setOverlayType(0) }
        Toast.makeText(context, R.string.invalid_shared_media, Toast.LENGTH_SHORT).show()
        host.activity.finish()
    }
}
