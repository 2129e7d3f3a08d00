/*
 * Adapts the type-10 snippet view to RecyclerView and to the video playback interfaces. Playback
 * calls go straight to the shared DefaultToroPlayerImplementation: prepare, play, pause, release,
 * playback info and order. Window attach and detach events go to the snippet view itself.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.interfaces.AttachDetachAware
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.video.toro.widget.Playable
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPlayable
import java.lang.ref.WeakReference

/**
 * The snippet is passed as both arguments of DelegatingViewHolder. The renderer builds
 * playerImplementation around the PlayerView it finds inside this same snippet.
 */
class V3ImageTextViewHolder(
    val playerImplementation: DefaultToroPlayerImplementation,
    val snippet: ZV3ImageTextSnippetType10
): DelegatingViewHolder<V3ImageTextSnippetDataType10>(snippet,snippet), AttachDetachAware, ViewRenderer, VideoPlayable, Playable {
    override fun getVideoData(): BaseVideoData? =  playerImplementation.viewModel.videoData

    override fun getPlayerView(): View = playerImplementation.playerView

    override fun isPlaying(): Boolean = playerImplementation.isPlaying()

    override fun prepare(
        containerReference: WeakReference<Container>,
        playbackInfo: PlaybackInfo
    ) {
        playerImplementation.prepare(containerReference, playbackInfo)
    }

    override fun getPlaybackInfo(): PlaybackInfo = playerImplementation.getPlaybackInfo()

    override fun isPlayable(): Boolean = playerImplementation.isPlayable()

    /**
     * The order comes from the player implementation, whose provider the renderer sets to this
     * holder's adapterPosition.
     */
    override fun getPlayerOrder(): Int = playerImplementation.getPlayerOrder()

    /**
     * Unlike the other checks, this one is not delegated, so playback is allowed for every item
     * this holder binds.
     */
    override fun isPlaybackAllowed(): Boolean { return true }

    /**
     * Window attach and detach are handed to the snippet view, not to the player implementation.
     */
    override fun onAttachToWindow() {
        snippet.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        snippet.onDetachFromWindow()
    }

    override fun isNotRvV2Type11(): Boolean = playerImplementation.isNotRvV2Type11()

    override fun pause() {
        playerImplementation.pause()
    }

    override fun play() {
        playerImplementation.play()
    }

    override fun onContainerBound(container: Container) {
        playerImplementation.onContainerBound(container)
    }

    override fun release() {
        playerImplementation.release()
    }
}
