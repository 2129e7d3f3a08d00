package com.zomato.android.zmediakit.photos.photos.viewmodel

import android.widget.Toast
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.model.Video
import com.zomato.ui.atomiclib.init.AtomicLibInit
import kotlin.math.ceil

/**
 * The picker's cell taps: a selected photo is dropped from the selection; another is added while
 * fewer than maxSelect are picked and, for a video, its length (rounded up to seconds) lies within
 * the screen's bounds (30 s and 1 s unless given). A profile photo is picked alone. The count is
 * published and the cells that changed are redrawn.
 */
class PhotoSelectionHandler(@JvmField val viewModel: SelectMediaViewModel) : PhotoItemViewModel.PhotoSelectionListener {

    override fun onPhotoClicked(photo: Photo?) {
        photo ?: return
        val picker = viewModel.mediaLoader
        val old = picker.getSelectedPhotoList()
        if (photo.isSelected) {
            picker.selectedPhotos?.remove(photo.imageUri)?.isSelected = false
        } else if (viewModel.source == SelectMediaSource.EDIT_PROFILE) {
            if (picker.selectedPhotos == null) picker.selectedPhotos = LinkedHashMap() else picker.clearSelection()
            photo.isSelected = true
            picker.selectedPhotos?.put(photo.imageUri, photo)
        } else if (picker.getSelectedCount() >= viewModel.maxSelect) {
            toast(R.string.limit_exceeded, viewModel.maxSelect)
        } else if (photo !is Video || isLengthAllowed(photo)) {
            if (picker.selectedPhotos == null) picker.selectedPhotos = LinkedHashMap()
            photo.isSelected = true
            picker.selectedPhotos?.put(photo.imageUri, photo)
        }
        viewModel.selectedCountLive.value = picker.getSelectedCount()
        (listOf(photo) + old.orEmpty()).forEach { item ->
            val position = viewModel.adapter.data.indexOf(item)
            if (position in 0 until viewModel.adapter.itemCount) viewModel.adapter.notifyItemChanged(position)
        }
    }

    private fun isLengthAllowed(video: Video): Boolean {
        val max = viewModel.arguments.getInt("max_video_seconds_allowed", 30)
        val min = viewModel.arguments.getInt("min_video_seconds_allowed", 1)
        val seconds = ceil(video.duration.toDouble() / 1000).toInt()
        if (seconds > max) toast(R.string.max_video_duration, max)
        else if (seconds < min) toast(R.string.min_video_duration, min)
        return seconds in min..max
    }

    private fun toast(text: Int, value: Int) =
        Toast.makeText(viewModel.context, AtomicLibInit.getString(text, value), Toast.LENGTH_SHORT).show()
}
