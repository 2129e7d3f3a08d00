/*
 * Wraps a ResCardVideoView15 as a RecyclerView holder that also serves as the playable item for
 * the toro video container. Every player call is forwarded to the view's toroPlayerImplementation,
 * which is read once at construction. These calls include video data, player view, prepare, play,
 * pause, release, playback info and ordering. isPlaybackAllowed is the one player method that
 * answers itself, and it returns true. Attach and detach callbacks go to the view itself. The same
 * view is both itemView and DataBindable, so the constructor cast throws ClassCastException if it
 * does not implement DataBindable<ZV2ResCardVideoData15>.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video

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
import kotlin.jvm.internal.Ref

class ResCardVideoViewHolder(val viewRef: Ref.ObjectRef<ResCardVideoView15>) :
    DelegatingViewHolder<ZV2ResCardVideoData15>(
        viewRef.element,
        viewRef.element as DataBindable<ZV2ResCardVideoData15>
    ),
    AttachDetachAware,VideoPlayable,Playable {

    /**
     * If the view's implementation is replaced later, this field still points to the one read at
     * construction.
     */
    val toroPlayer: VideoPlayable = viewRef.element.toroPlayerImplementation

    override fun getVideoData(): BaseVideoData? {
        return toroPlayer.getVideoData()
    }

    override fun getPlayerView(): View {
        return toroPlayer.getPlayerView()
    }

    override fun isPlaying(): Boolean {
        return toroPlayer.isPlaying()
    }

    override fun prepare(container: WeakReference<Container>, playbackInfo: PlaybackInfo) {
        return toroPlayer.prepare(container,playbackInfo)
    }

    override fun isPlayable(): Boolean {
        return toroPlayer.isPlayable()
    }

    override fun getPlayerOrder(): Int {
        return toroPlayer.getPlayerOrder()
    }

    /**
     * This does not consult toroPlayer, so the container may always pick this item.
     */
    override fun isPlaybackAllowed(): Boolean {
        return true
    }

    /**
     * Window attach and detach go to the card view rather than to the player implementation.
     */
    override fun onAttachToWindow() {
        viewRef.element.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        viewRef.element.onDetachFromWindow()
    }

    override fun isNotRvV2Type11(): Boolean {
        return toroPlayer.isNotRvV2Type11()
    }

    override fun pause() {
        return toroPlayer.pause()
    }

    override fun play() {
        return toroPlayer.play()
    }

    override fun onContainerBound(root: Container) {
        return toroPlayer.onContainerBound(root)
    }

    override fun release() {
        return toroPlayer.release()
    }

    override fun getPlaybackInfo(): PlaybackInfo {
        return toroPlayer.getPlaybackInfo()
    }

}
