/*
 * Handles the answer of a delete confirmation dialog for one preview item. A positive answer
 * removes the adapter item at the given position and the selected photo stored under the given
 * image URI, unselects it and refreshes the view model. With one photo left the header subtitle is
 * recomputed, and with none left the activity closes.
 */
package com.zomato.library.mediakit.photos.photos.view

import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.library.mediakit.photos.photos.model.MediaHeaderData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class PhotoDeleteListener(
    val owner: MediaPreviewActivity.MediaPreviewHost,
    val position: Int,
    val imageUri: String) :
    ZCustomDialog.DialogCallback {
    override fun onPositiveClick(dialogFragment: ZCustomDialog) {
        dialogFragment.dismiss()

        val viewModel = owner.activity.viewModel
        viewModel.adapter?.removeItemAt(position)
        val photoPicker = viewModel.getPhotoPicker()
        val selectedPhoto = photoPicker.selectedPhotos?.remove(imageUri)
        selectedPhoto?.isSelected = false
        viewModel.refreshMediaState()

        val selectedCount = photoPicker.getSelectedCount()
        if (selectedCount == 1) {
            viewModel.adapter?.apply {
                val subTitle = photoPicker.getSubtitleText(viewModel.getSelectMediaSource())
                // Only the first header item found gets the new subtitle and is redrawn.
                for ((i, photo) in items.withIndex()) {
                    // type 4 is the media header item
                    if (photo.getType() == 4) {
                        (photo as MediaHeaderData).pageSubtitle = subTitle
                        refreshItem(i)
                        break
                    }
                }
            }

        } else if (selectedCount == 0) {

            // Either way the screen closes; only the write-review source hands back the picker's
            // selected photo list.
            if (viewModel.getSelectMediaSource() == SelectMediaSource.WRITE_REVIEW_PHOTO_ROW) {
                viewModel.host.activity.apply {
                    MediaUtils.finishWithSelectedPhotos(this, photoPicker.getSelectedPhotoList())
                }
            } else {
                viewModel.host.activity.finish()
            }
        }
    }

    override fun onNegativeClick(dialogFragment: ZCustomDialog) {
        dialogFragment.dismiss()
    }

}
