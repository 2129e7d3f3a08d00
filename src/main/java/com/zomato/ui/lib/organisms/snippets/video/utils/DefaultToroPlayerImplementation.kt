/*
 * Adapts a PlayerView and its BaseVideoVM to VideoPlayable, so the player framework can drive a
 * video snippet. State queries are read from the view model. Play and pause first record tracking,
 * then start or pause playback. prepare hands the container, playback info and a stall-check
 * action to the view model before binding the player. Playback is allowed only while the view is
 * at least 65% visible in its parent.
 */
package com.zomato.ui.lib.organisms.snippets.video.utils

import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.ToroUtils
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineDelayedAction
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import java.lang.ref.WeakReference

open class DefaultToroPlayerImplementation(

    internal val playerView: PlayerView,

    internal val viewModel : BaseVideoVM,
    private val autoplayOverride: Boolean? = null,
    private val muteOverride: Boolean? = null

) : VideoPlayable{

    /**
     * Supplies the value of getPlayerOrder. It defaults to 0, and release resets it to 0.
     */
    var playerOrderProvider : () -> Int = {0}

    override fun getVideoData(): BaseVideoData? {
        return viewModel.videoData
    }

    override fun isNotRvV2Type11() : Boolean {
        return viewModel.isNotRvV2Type11()
    }

    // 1 Player state

    override fun getPlayerOrder(): Int {
        return playerOrderProvider.invoke()
    }

    override fun isPlaying(): Boolean {
        // Reports false while the view model has no playerHelper.
        return viewModel.playerHelper?.isPlaying ?: false
    }

    override fun play() {
        // Tracking is recorded before playback starts, on every call to play.
        viewModel.trackAutoPlay()
        viewModel.startPlayback2()
    }

    override fun pause() {

        viewModel.trackPlayPause(false, true)

        viewModel.pausePlayback2()
    }

    // 2 Playback Selection logic

    override fun isPlayable(): Boolean {
        return true
    }

    override fun getPlayerView(): View{
        return playerView
    }

    override fun prepare(container: WeakReference<Container>, playbackInfo: PlaybackInfo?) {

        // Without video data, nothing is stored or bound, and the view model keeps its earlier
        // player state.
        if (viewModel.videoData != null) {
            // The same values are stored on the view model and also passed to bindPlayer.
            viewModel.toroPlayer = this
            viewModel.containerRef = container
            viewModel.playbackInfo = playbackInfo
            viewModel.stallCheckRunnable = TimelineDelayedAction(viewModel, 1)
            // playWhenReady follows the view model's enabled flag at the moment prepare runs.
            viewModel.bindPlayer(
                toroPlayer = this,
                containerRef = container,
                playbackInfo = playbackInfo,
                playWhenReady = viewModel.enabled,
                hostVisible = autoplayOverride,
                cacheEnabled = muteOverride
                )
        }
    }

    override fun release() {
        viewModel.onHostResumed()
        // Resetting the provider means a released player reports order 0 until a new provider is
        // set.
        playerOrderProvider = {0}
    }

    override fun onContainerBound(container: Container?) {

    }

    override fun onAttachToWindow() {
        viewModel.showOverlay()
    }


    override fun onDetachFromWindow() {

    }

    override fun getPlaybackInfo(): PlaybackInfo {
        return viewModel.playbackInfoSafe
    }


    override fun isPlaybackAllowed(): Boolean {
        // Measures how much of the player view is visible inside its direct parent. For example,
        // 0.7 passes and 0.6 fails.
        return ToroUtils.visibleFraction(
            playerView.parent,
            getPlayerView()
        ) >=.65f
    }

}
