/*
 * A placeholder video controls view model that sets the paused flag on its video data before every
 * playback change. Plain start and pause go straight to VideoPlaybackHelper with this model, while
 * the numbered variants pass control to the parent.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.PlaceholderVideoControlsVM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoPlaybackHelper
import java.lang.ref.WeakReference

class AutoPlayVideoViewModel(renderer : VideoSelectiveControlsType1VR, weakReference: WeakReference<VideoEventListener>) :
    PlaceholderVideoControlsVM(weakReference) {

    /**
     * Copied once at construction, so later changes to the renderer's autoPlay are not seen.
     */
    val autoPlayEnabled : Boolean = renderer.autoPlay

    fun getAutoPlay(): Boolean = autoPlayEnabled

    override fun pausePlayback() {
        videoData?.paused = true
        VideoPlaybackHelper.setPlaybackState(this, false)
    }

    override fun pausePlayback2() {
        videoData?.paused = true
        super.pausePlayback2()
    }

    override fun startPlayback2() {
        videoData?.paused = false
        super.startPlayback2()
    }

    override fun startPlayback() {
        videoData?.paused = false
        VideoPlaybackHelper.setPlaybackState(this, true)
    }

}
