/*
 * Binds VideoSelectiveControlsType1Data with an AutoPlayVideoViewModel, which the base holder sees
 * as a VideoAllControlsType1VM. All VideoPlayable calls are delegated to the player wrapper except
 * the ones overridden here. Playback is always allowed and attaching is forwarded. Detaching and
 * container binding are empty.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoSelectiveControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPlayable
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZVideoSelectiveControlsType1

class VideoSelectiveControlsType1ViewHolder (
    val playerImplementation: DefaultToroPlayerImplementation,
    fragment: ZVideoSelectiveControlsType1,
    viewModel: AutoPlayVideoViewModel
) :
    RecyclerViewHolder<VideoSelectiveControlsType1Data, VideoAllControlsType1VM>(fragment, viewModel),
    VideoPlayable by playerImplementation {

    /**
     * Only attach reaches the wrapper; the detach and container-bound hooks below do nothing.
     */
    override fun onAttachToWindow() {
        playerImplementation.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
    }

    /**
     * VideoSelectiveControlsType1VR builds the wrapper around the same AutoPlayVideoViewModel
     * given to this holder, so this reads that model's data, which may be null.
     */
    override fun getVideoData(): BaseVideoData? {
        return playerImplementation.viewModel.videoData
    }

    override fun isPlaybackAllowed(): Boolean {
        return true
    }

    override fun onContainerBound(container: Container) {

    }
}
