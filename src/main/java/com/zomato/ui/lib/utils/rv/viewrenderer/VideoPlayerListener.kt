package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM

/**
 * The player state of one res card video (ResCardVideoView): the view model its player
 * implementation reports playback to. Videos are 16:9.
 */
open class VideoPlayerListener : BaseVideoVM() {
    override val aspectRatioFactor: Float = 16f / 9f
}
