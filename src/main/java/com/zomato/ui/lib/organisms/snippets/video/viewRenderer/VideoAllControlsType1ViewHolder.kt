/*
 * Binds VideoAllControlsType1Data through the fragment and view model given by
 * VideoAllControlsType1VR. Kotlin class delegation forwards every VideoPlayable call to the shared
 * DefaultToroPlayerImplementation except the ones overridden here. Playback is always allowed, and
 * video data is read from the wrapper's view model, which the renderer sets to the same object
 * passed to the base holder.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPlayable
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetFragment

class VideoAllControlsType1ViewHolder (
    val playerImplementation: DefaultToroPlayerImplementation,
    fragment: VideoSnippetFragment,
    viewModel: VideoAllControlsType1ViewModel
) :
    RecyclerViewHolder<VideoAllControlsType1Data, VideoAllControlsType1VM>(fragment, viewModel),
    VideoPlayable by playerImplementation {

    /**
     * Only attaching is forwarded to the wrapper; detaching and container binding are left as
     * no-ops.
     */
    override fun onAttachToWindow() {
        playerImplementation.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
    }

    /**
     * Returns null whenever the view model holds no video data.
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
