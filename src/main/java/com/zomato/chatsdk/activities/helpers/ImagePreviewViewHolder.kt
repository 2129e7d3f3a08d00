/*
 * Holds the image and video preview views of one media page and forwards window attach and detach
 * to the video player.
 */
package com.zomato.chatsdk.activities.helpers

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class ImagePreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ViewRenderer {

    val imagePreview: ImageView? = itemView.findViewById(R.id.image_preview)
    /**
     * Nullable, so a layout without this id makes the lifecycle forwarding below do nothing.
     */
    val videoPreview: ZomatoVideoPlayerView? = itemView.findViewById(R.id.video_preview)


    override fun onAttachToWindow() {
        videoPreview?.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        videoPreview?.onDetachFromWindow()
    }

}
