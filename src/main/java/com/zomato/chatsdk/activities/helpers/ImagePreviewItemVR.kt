/*
 * Renders a local media item in a recycler list by binding it into an ImagePreviewViewHolder.
 * Images are loaded into the image view, every other media type is handed to the video player as a
 * URL, and only the view that matches stays visible.
 */
package com.zomato.chatsdk.activities.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.video.model.ZBaseVideoData
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.zimageloader.ZImageLoader

/**
 * Registered for LocalMediaItemData, so bindItem can cast its data without a check.
 */
class ImagePreviewItemVR : BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(LocalMediaItemData::class.java) {

    override fun bindItem(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        val imageItemData = data as LocalMediaItemData
        // A holder of any other type throws here, and a null holder skips all view work after the
        // base bind.
        val imageHolder = holder as ImagePreviewViewHolder?
        super.bindItem(imageItemData, imageHolder)

        imageHolder?.let { viewHolder ->
            val mediaType = imageItemData.mediaType
            val imageView = viewHolder.imagePreview
            val videoView = viewHolder.videoPreview

            if (mediaType == LocalMediaType.IMAGE) {
                ZImageLoader.loadImageWithType(imageView, imageItemData.uri, 5, null)
                imageView?.visibility = View.VISIBLE
                videoView?.visibility = View.GONE
            } else {
                // Any media type other than IMAGE takes this path, so its uri is played as a
                // video.
                videoView?.apply {
                    val zBaseVideoData = ZBaseVideoData().apply {
                        url = imageItemData.uri
                    }
                    this.data = zBaseVideoData
                }
                imageView?.visibility = View.GONE
                videoView?.visibility = View.VISIBLE
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false so the RecyclerView adds the view itself.
        return ImagePreviewViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.pager_image_preview_fragment, parent, false)
        )
    }
}
