/*
 * Shows a heading, a gallery row of chosen photos and an add-photo button for a feedback media
 * snippet, and passes adds and removals to a FeedbackMediaInteraction. mediaData is set from
 * outside and must be present, along with the listener, before any click does anything, since both
 * add paths return silently otherwise. The holder registers itself as the gallery row's
 * interaction, so row callbacks land in the overrides here. A dismiss removes the same position
 * from mediaData's list and from the row's own list, then recomputes the row's margin.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackMediaSnippetData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import java.io.Serializable

class FeedbackMediaViewHolder(
        view: View,
        val listener: FeedbackMediaInteraction?
) : JourneyViewHolder(view), ZGalleryPhotoRow.Interaction {
    companion object{
         const val DEFAULT_VALUE = 0
    }
    interface FeedbackMediaInteraction {
        fun onAddPhotoClicked(list: ArrayList<Photo>?, extra: Serializable, buttonData: ButtonData?)
        fun onPhotoRemoved(photo: Photo, position: Int)
    }

    var mediaData: FeedbackMediaSnippetData? = null
    val heading: ZTextView?
    val galleryRow: ZGalleryPhotoRow
    val addPhotoButton: ZButton

    init {
        heading = view.findViewById(R.id.heading)
        galleryRow = view.findViewById(R.id.zgallery_photo_row)
        addPhotoButton = view.findViewById(R.id.add_photo_btn)
        // Registering here is what routes the row's add, container, item and dismiss callbacks
        // into this holder.
        galleryRow.interaction = this
        // Both built-in containers of the row start hidden; adding photos starts from
        // addPhotoButton, whose click runs onAddPhotoClick.
        galleryRow.setGalleryContainerVisibility(View.GONE)
        galleryRow.setAddPhotoContainerVisibility(View.GONE)
        addPhotoButton.setOnClickListener {
            onAddPhotoClick()
        }
        addPhotoButton.setCompoundDrawablePadding(
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, view.context))
    }

    /**
     * Only the gallery row's margin changes here, not its visibility: dimen_14 when at least one
     * photo is selected, dimen_0 when the list is null or empty.
     */
    fun updateGalleryVisibility() {
        if (!mediaData?.selectedPhotoList.isNullOrEmpty()) {
            AtomicViewUtils.setMarginDimens(galleryRow, null, R.dimen.dimen_14, null, null)
        } else {
            AtomicViewUtils.setMarginDimens(galleryRow, null, R.dimen.dimen_0, null, null)
        }
    }

    override fun onAddPhotoClick() {
        val data = mediaData
        if (data != null && listener != null) {
            // A new list is passed so the listener does not hold mediaData's own list; the extra
            // falls back to the string "-1" when extraData isn't Serializable.
            val selectedPhotos = ArrayList(data.selectedPhotoList)
            val extraArg = data.extraData as? Serializable ?: "-1"
            listener.onAddPhotoClicked(selectedPhotos, extraArg, null)
        }
    }

    /**
     * Tapping the gallery container starts the same add flow, with the same arguments, as the add
     * button.
     */
    override fun onGalleryContainerClick() {
        val data = mediaData
        if (data != null && listener != null) {
            val selectedPhotos = ArrayList(data.selectedPhotoList)
            val extraArg = data.extraData as? Serializable ?: "-1"
            listener.onAddPhotoClicked(selectedPhotos, extraArg, null)
        }
    }

    override fun onGalleryItemClick(photo: Photo, position: Int) {
        // no-op
    }

    override fun onGalleryItemDismissClick(photo: Photo, position: Int) {
        // onPhotoRemoved returns Unit, so the elvis returns early only when listener is null;
        // without a listener nothing is removed locally.
        listener?.onPhotoRemoved(photo, position) ?: return
        // If removing from mediaData's list throws, the catch also skips the row removal below;
        // the exception is recorded instead of crashing.
        try {
            mediaData?.selectedPhotoList?.removeAt(position)
            // Remove the photo from the row and notify its adapter
            if (position >= 0 && position < galleryRow.data.photoList.size) {
                galleryRow.data.photoList.removeAt(position)
                galleryRow.adapter.notifyItemRemoved(position)
            }
        } catch (e: IndexOutOfBoundsException) {
            CrashlyticsHelper.recordException(e)
        }
        // Runs even after a caught exception, so the margin follows whatever is left in mediaData.
        updateGalleryVisibility()
    }
}
