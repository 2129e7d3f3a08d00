package com.zomato.ui.atomiclib.utils.video.toro.widget

import android.view.View
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import java.lang.ref.WeakReference

/** A view (or holder) of a Container that plays a video: prepared with where it left off, then played. */
interface Playable {
    fun play()
    fun pause()
    fun isPlaying(): Boolean = false
    fun isPrepared(): Boolean = true
    fun isAutoPlayable(): Boolean = true
    fun isPlayerReusable(): Boolean = false
    fun getPlayOrder(): Int = 0
    fun getPlayerView(): View? = null
    fun getPlaybackInfo(): PlaybackInfo = PlaybackInfo()
    fun prepare(container: WeakReference<Container>, playbackInfo: PlaybackInfo) {}
    fun attachContainer(container: Container) {}
    fun release() {}
}
