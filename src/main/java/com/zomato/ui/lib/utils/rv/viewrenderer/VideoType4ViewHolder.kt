package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetType4View

/**
 * The holder of a video type 4 row: the view binds its own data; leaving the window pauses its
 * video.
 */
class VideoType4ViewHolder(val view: VideoSnippetType4View) :
    SimpleViewHolder<VideoSnippetDataType4>(view), ViewAttachmentAware {

    override fun onViewDetachedFromWindow() {
        view.viewModel?.pauseVideo()
    }
}
