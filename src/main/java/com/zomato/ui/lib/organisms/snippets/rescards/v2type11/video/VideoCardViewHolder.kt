/*
 * Adapts a type-11 video card view to the list's video playback interfaces. The player
 * implementation is taken from the view once, when the holder is built. Every player query and
 * command is then delegated to it, so the holder keeps no playback state of its own. Attach and
 * detach callbacks go to the card view itself rather than to the player.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.interfaces.AttachDetachAware
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.video.toro.widget.Playable
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPlayable
import java.lang.ref.WeakReference

/**
 * Every Playable call is forwarded to the view's player, except isPlaybackAllowed.
 */
class VideoCardViewHolder(private val viewRef: kotlin.jvm.internal.Ref.ObjectRef<ZV2ResCardVideoView11>) : DelegatingViewHolder<ZV2ResCardVideoData11>(viewRef.element, viewRef.element as DataBindable<ZV2ResCardVideoData11>), AttachDetachAware,
    VideoPlayable, Playable {
    /**
     * This is read from the element present at construction, so the view must already carry its
     * player implementation when the holder is created.
     */
    private val toroPlayer: VideoPlayable = viewRef.element.toroPlayerImplementation

    override fun getVideoData(): BaseVideoData? = toroPlayer.getVideoData()

    override fun getPlayerView(): View {
        return toroPlayer.getPlayerView()
    }

    override fun getPlayerOrder(): Int {
        return toroPlayer.getPlayerOrder()
    }

    override fun getPlaybackInfo(): PlaybackInfo {
        return toroPlayer.getPlaybackInfo()
    }

    override fun prepare(playerId: WeakReference<Container>, playbackInfo: PlaybackInfo) {
        return toroPlayer.prepare(playerId, playbackInfo)
    }

    override fun isPlaying(): Boolean {
        return toroPlayer.isPlaying()
    }

    override fun isPlayable(): Boolean {
        return toroPlayer.isPlayable()
    }

    /**
     * This returns true regardless of the player's state or data, unlike isPlayable, which asks
     * the delegate.
     */
    override fun isPlaybackAllowed(): Boolean {
        return true
    }

    override fun isNotRvV2Type11(): Boolean {
        return toroPlayer.isNotRvV2Type11()
    }

    override fun onContainerBound(container: Container) {
        return toroPlayer.onContainerBound(container)
    }

    override fun play() {
        return toroPlayer.play()
    }

    override fun pause() {
        return toroPlayer.pause()
    }

    override fun release() {
        return toroPlayer.release()
    }

    /**
     * Window attach and detach reach the card view, not the delegate player.
     */
    override fun onAttachToWindow() {
        viewRef.element.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        viewRef.element.onDetachFromWindow()
    }
}
