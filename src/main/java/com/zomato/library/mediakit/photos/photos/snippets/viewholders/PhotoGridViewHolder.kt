/*
 * Holds one square photo tile in a grid. Its size is chosen so that MAX_PHOTOS plus one tiles fit
 * across the screen once dot and padding space is taken out. The size, item padding and stroked
 * white container background are all set once in init. The listener interface declares item and
 * dismiss click callbacks that receive the photo and its position.
 */
package com.zomato.library.mediakit.photos.photos.snippets.viewholders

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView

class PhotoGridViewHolder(
    view: View,
    val listener: GalleryItemListener?
) : RecyclerView.ViewHolder(view) {

    val rootView: View = view
    val photoImage: ZRoundedImageView? = rootView.findViewById(R.id.image_view)
    val dismissIcon: ZIconFontTextView? = rootView.findViewById(R.id.dismiss_icon)
    var photo: Photo? = null

    interface GalleryItemListener {
        fun onGalleryItemClick(photo: Photo, position: Int)
        fun onGalleryItemDismissClick(photo: Photo, position: Int)
    }

    companion object {
        const val defaultFlag  = 0
    }

    init {
        val divider = ResourceUtils.getDimensionPixelSize(R.dimen.grid_divider)
        val paddingBottom = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding)
        val tickBackIcon: ZCircularImageView? = itemView.findViewById(R.id.tick_back_icon)
        val photoContainer = itemView.findViewById<FrameLayout>(R.id.photo_container)

        val screenWidth = AtomicViewUtils.getScreenWidth()

        val dotSize = ResourceUtils.getDimension(R.dimen.sushi_spacing_base) * 3
        val maxPhotos = WriteReviewFragment.MAX_PHOTOS
        val padding = ResourceUtils.getDimension(R.dimen.nitro_padding_8) * maxPhotos
        // The result is truncated to whole pixels; for example, a 1080 px screen with a 48 px dot
        // size, 8 px padding and MAX_PHOTOS of 5 gives (1080 - 48 - 40) / 6 = 165 px.
        val imageWidth = ((screenWidth - dotSize - padding) / (maxPhotos + 1)).toInt()

        // Width and height both get the same value, making the tile square; nothing is resized if
        // the image view or its layout params are missing.
        photoImage?.layoutParams?.height = imageWidth
        photoImage?.layoutParams?.width = imageWidth
        photoImage?.requestLayout()

        // Adds side padding of one divider on each side and bottom spacing below, with no top
        // padding.
        itemView.setPadding(divider, 0, divider, paddingBottom)
        // Both colours passed are white, with a half-dp width and the base corner radius, so the
        // container gets a thin rounded white outline.
        photoContainer?.background = ViewUtils.createStrokedDrawable(
            ResourceUtils.getColor(R.color.sushi_white),
            ResourceUtils.getColor(R.color.sushi_white),
            ResourceUtils.getDimension(R.dimen.half_dp).toInt(),
            ResourceUtils.getDimension(R.dimen.corner_radius_base)
        )

    }
}
