package com.zomato.ui.lib.organisms.snippets.imagetext.type5

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper

/**
 * The view model of a video inside a card (res cards, image-text type 10): played by the list's
 * container, no controls of its own beyond what subclasses allow. Subclasses hear play-state and
 * full-screen changes through [onPlayStateChanged] and [onFullScreenChanged].
 */
open class VideoSnippet4VideoVM : VideoAllControlsType1VM(null) {

    /** The helper that plays the video, under the names the card view models use. */
    val playerViewHelper: ZExoPlayerViewHelper? get() = playerHelper
    val exoPlayerHelper: ZExoPlayerViewHelper? get() = playerHelper

    fun resumeVideo() = startPlayback2()

    fun pauseVideo() = pausePlayback2()

    open fun isAutoPlayEnabled(): Boolean = true

    open fun shouldShowControls(): Boolean = true

    /** The id the video is cached and tracked under. */
    open fun getVideoId(): String? = videoData?.id

    open fun getCacheKey(): String? = videoData?.url

    /** Told when the video starts or stops playing. */
    open fun onPlayStateChanged(isPlaying: Boolean) {}

    /** Told when the video enters or leaves full screen. */
    open fun onFullScreenChanged(isFullScreen: Boolean) {}

    override fun onPlayingChanged(isPlaying: Boolean) {
        super.onPlayingChanged(isPlaying)
        onPlayStateChanged(isPlaying)
    }
}
