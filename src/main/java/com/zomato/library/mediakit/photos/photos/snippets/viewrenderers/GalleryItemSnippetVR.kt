/*
 * Renders each Photo as a gallery tile: it inflates the tile layout into a PhotoGridViewHolder,
 * loads the photo's image URI, draws a round dismiss icon and wires tile and dismiss taps to the
 * optional GalleryItemListener. Binding stores the photo on the holder, and the tap handlers read
 * it back from there.
 */
package com.zomato.library.mediakit.photos.photos.snippets.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.photos.photos.snippets.viewholders.PhotoGridViewHolder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.zimageloader.ZImageLoader

class GalleryItemSnippetVR(private val listener: PhotoGridViewHolder.GalleryItemListener? = null) :
    BaseViewRenderer2<Photo, PhotoGridViewHolder>(Photo::class.java) {

    override fun createViewHolder(parent: ViewGroup): PhotoGridViewHolder = PhotoGridViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gallery_item_select_layout, parent, false), listener)

    override fun bindItem(item: Photo, holder: PhotoGridViewHolder?) {
        super.bindItem(item, holder)
        // A null holder is skipped after the base binding, so nothing is loaded or wired.
        val vh = holder ?: return
        vh.photo = item
        setupImage(vh, item.imageUri)
        setupDeleteButton(vh)
    }

    private fun setupImage(vh: PhotoGridViewHolder, url: String?) {
        ZImageLoader.loadImageSimple(vh.photoImage, url, null)
    }

    private fun setupDeleteButton(vh: PhotoGridViewHolder) {
        // Posted so the icon has been laid out first; half its measured width as the corner radius
        // turns the black square into a circle, e.g. 48 px wide gives radius 24.
        vh.dismissIcon?.post {
            vh.dismissIcon?.background = AtomicViewUtils.createSolidRoundedDrawable(
                ResourceUtils.getColor(R.color.sushi_color_black),
                0,
                0,
                (vh.dismissIcon?.width ?: ViewUtils.NONE) / 2f
            )
        }
        // Handlers read the holder's current photo and adapter position at tap time, so a recycled
        // holder reports whatever it is bound to now.
        vh.rootView?.setOnClickListener {
            vh.photo?.let { listener?.onGalleryItemClick(it, vh.adapterPosition) }
        }
        vh.dismissIcon?.setOnClickListener {
            vh.photo?.let { listener?.onGalleryItemDismissClick(it, vh.adapterPosition) }
        }
    }
}
