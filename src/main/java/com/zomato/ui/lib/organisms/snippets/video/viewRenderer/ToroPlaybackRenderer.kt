/*
 * A list view holder that binds VideoTextSnippetDataType2 through a ZVideoTextSnippetType2 view
 * and presents it as a VideoPlayable. Apart from isPlaybackAllowed, each member reads from or
 * calls the wrapped DefaultToroPlayerImplementation. The player's state, order and lifecycle are
 * therefore decided there, and by whoever calls prepare, play, pause and release.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZVideoTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPlayable
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import java.lang.ref.WeakReference

/**
 * Forwards all playback calls to [toroPlayer].
 */
class ToroPlaybackRenderer( val toroPlayer : DefaultToroPlayerImplementation,  type: ZVideoTextSnippetType2) :
    DelegatingViewHolder<VideoTextSnippetDataType2>(type, type), VideoPlayable {


    /**
     * Read from the player's view model rather than from the bound item, so it shows whatever that
     * model holds at the time of the call.
     */
    override fun getVideoData(): BaseVideoData? = toroPlayer.viewModel.videoData

    override fun isPlaying(): Boolean = toroPlayer.isPlaying()
    override fun getPlayerView(): View = toroPlayer.playerView

    /**
     * The container is held weakly, and a null playbackInfo is forwarded as is.
     */
    override fun prepare(containerRef: WeakReference<Container>, playbackInfo: PlaybackInfo?) {
        toroPlayer.prepare(containerRef, playbackInfo)
    }

    override fun isPlayable(): Boolean = toroPlayer.isPlayable()


    override fun getPlayerOrder(): Int = toroPlayer.getPlayerOrder()

    /**
     * The one check that does not consult toroPlayer: it allows playback for every item.
     */
    override fun isPlaybackAllowed(): Boolean {
        return true
    }

    override fun isNotRvV2Type11(): Boolean = toroPlayer.isNotRvV2Type11()

    override fun onAttachToWindow() {
        toroPlayer.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        toroPlayer.onDetachFromWindow()
    }

    override fun pause() {
        toroPlayer.pause()
    }

    override fun play() {
        toroPlayer.play()
    }

    override fun onContainerBound(holder: Container?) {
        toroPlayer.onContainerBound(holder)
    }

    override fun release() {
        toroPlayer.release()
    }

    /**
     * Current playback info of the backing player.
     */
    override fun getPlaybackInfo(): PlaybackInfo? = toroPlayer.getPlaybackInfo()


}
