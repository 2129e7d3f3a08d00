/*
 * Declares the photos row's data and its renderer, whose holder keeps a title and a container for
 * the photos. Each bind empties the container and adds one rounded image per photo, each with zero
 * width, equal weight and a fixed height, and then starts loading the image's URL. A tap anywhere
 * on the row passes the row's click action to the optional listener.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.zimageloader.ZImageLoader

/** The restaurant's photos row: a title, the photos, and what a tap opens (the gallery). */
data class ResPhotosData(
    val title: TextData? = null,
    val photos: List<ImageData>? = null,
    val clickAction: ActionItemData? = null
) : UniversalRvData

/** Shows [ResPhotosData]'s title over its photos side by side; a tap hands its action to the page. */
class ResPhotosVR(val interaction: ActionItemListener?) :
    BaseViewRenderer2<ResPhotosData, ResPhotosVR.PhotosViewHolder>(ResPhotosData::class.java) {

    /**
     * The title and container views are looked up once, when the holder is created, so every bind
     * reuses them.
     */
    class PhotosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: ZTextView = itemView.findViewById(R.id.title)
        val photosContainer: LinearLayout = itemView.findViewById(R.id.photosContainer)
    }

    override fun createViewHolder(parent: ViewGroup): PhotosViewHolder =
        PhotosViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_res_photos, parent, false))

    override fun bindItem(item: ResPhotosData, holder: PhotosViewHolder?) {
        super.bindItem(item, holder)
        val vh = holder ?: return
        vh.title.applyTextDataHidden(ZTextData.create(type = 25, data = item.title, colorAttr = android.R.attr.textColorPrimary))
        // Clearing first keeps a recycled holder from showing the previous row's photos beside the
        // new ones.
        vh.photosContainer.removeAllViews()
        // The height is read once per bind from the size_64 dimension and shared by every image.
        val height = ResourceUtils.getDimensionPixelSize(R.dimen.size_64)
        item.photos?.forEach { photo ->
            val imageView = ZRoundedImageView(vh.itemView.context)
            // Zero width with weight 1 splits the container's space evenly, so three photos each
            // get a third and five get a fifth.
            vh.photosContainer.addView(imageView, LinearLayout.LayoutParams(0, height, 1f))
            ZImageLoader.loadImageSimple(imageView, photo.url, null)
        }
        // The tap is set on the whole row rather than on each photo, so every photo opens the same
        // action.
        vh.itemView.setOnClickListener { interaction?.onActionItemClick(item.clickAction) }
    }
}
