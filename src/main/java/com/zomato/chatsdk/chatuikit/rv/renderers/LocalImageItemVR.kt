/*
 * Renders a picked file as a square, center-cropped ImageView whose side is the size_64 dimension,
 * loaded from the item's URI string.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.rv.viewholders.MediaViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/** A picked file of a form's file field, as its picture; a tap opens it. */
class LocalImageItemVR(
    private val listener: MediaViewHolder.MediaClickListener? = null
) : BaseViewRenderer2<LocalMediaItemData, MediaViewHolder>(LocalMediaItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): MediaViewHolder {
        val size = parent.context.resources.getDimensionPixelSize(R.dimen.size_64)
        val image = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val holder = MediaViewHolder(image, listener)
        // The listener is set once per holder and reads mediaItem at tap time, so a recycled row
        // opens the item it shows now. A tap before any bind finds null and does nothing.
        image.setOnClickListener { holder.mediaItem?.let { listener?.onMediaOpen(it) } }
        return holder
    }

    override fun bindItem(item: LocalMediaItemData, holder: MediaViewHolder?) {
        super.bindItem(item, holder)
        holder ?: return
        // Stored before the image loads so the tap handler set at creation sees this item.
        holder.mediaItem = item
        (holder.itemView as? ImageView)?.setImageURI(Uri.parse(item.uri))
    }
}
