package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.organisms.snippets.video.data.VideoSelectiveControlsType1Data

/**
 * Renders selective-controls videos for pages that track them: play, pause, lag, sound and errors
 * reach the tracking listener (a VideoSelectiveControlsType1VR under this name).
 */
class VideoViewRenderer(
    listener: TrackingListener?,
    itemsPerScreen: Int = 1,
    autoPlay: Boolean = false
) : BaseViewRenderer2<VideoSelectiveControlsType1Data, RecyclerView.ViewHolder>(
    VideoSelectiveControlsType1Data::class.java
) {
    /** What a page tracking its videos hears. */
    interface TrackingListener : VideoSelectiveControlsType1VR.TrackingListener

    private val renderer = VideoSelectiveControlsType1VR(listener, itemsPerScreen, autoPlay)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = renderer.createViewHolder(parent)

    override fun bindItem(item: VideoSelectiveControlsType1Data, holder: RecyclerView.ViewHolder?) {
        super.bindItem(item, holder)
        renderer.bindItem(item, holder as? VideoSelectiveControlsType1ViewHolder)
    }
}
