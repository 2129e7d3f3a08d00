/*
 * Adapts the shared non-container video view model to a media snippet. It binds to the snippet
 * view's player, keeps controls, repeat and looping off, and swaps the play button's icon-font
 * glyph and text size between play and pause states. Playback events from the base class pass
 * through overrides that update the view first and then tell an optional listener. Player helpers
 * come from createPlayerViewHelper, which is also called again after a player error the base class
 * does not handle.
 */
package com.zomato.ui.lib.organisms.snippets.media

import android.content.Context
import android.net.Uri
import android.util.TypedValue

import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.BandwidthMeterHolder
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.VideoBandwidthMeter
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoCreatorProvider
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import com.zomato.ui.lib.utils.ExoPlayerVideoCaching

open class MediaSnippetType1VideoVM(
    rootView: MediaSnippetType1VideoView,
    videoData: MediaSnippetType1VideoData,
    val eventListener: PlaybackEventListener? = null) :
    NonContainerVideoAllControlsType1VM(
        rootView.playerView,
        videoData,
        PlaybackInfo(),
        null) {

    /**
     * Each callback fires only after this view model has updated its own view, and is skipped when
     * no listener was passed.
     */
    interface PlaybackEventListener {
        fun handleVideoEnded()
        fun handleExplicitPlay()
        fun onRenderedFirstFrame()
    }

    val videoView: MediaSnippetType1VideoView = rootView

    /**
     * Resolved on first use, once resources exist, then cached. getDimensionPixelOffset rounds
     * down to whole pixels, and the value is applied with COMPLEX_UNIT_PX so it is not scaled
     * again.
     */
    private val playTextSize: Float by lazy {
        videoView.resources.getDimensionPixelOffset(R.dimen.dimen_12).toFloat()
    }

    private val pauseTextSize: Float by lazy {
        videoView.resources.getDimensionPixelOffset(R.dimen.dimen_13).toFloat()
    }

    /**
     * Icon-font glyph strings shown as the text of exoPlay, not as images.
     */
    private val playIconText: String by lazy {
        videoView.resources.getString(R.string.icon_font_play)
    }

    private val pauseIconText: String by lazy {
        videoView.resources.getString(R.string.icon_font_mer_pause)
    }

    override fun shouldShowControls() = false
    override fun canRepeat() = false
    override fun isAutoPlayEnabled() = autoPlayEnabled
    override fun isLooping() = false
    override fun isPlayable() = playable

    private val autoPlayEnabled = true
    /**
     * Starts true and is changed only through setPlayable, which isPlayable reads back.
     */
    private var playable = true

    override fun setAutoPlayDisabled(isDisabled: Boolean) {
        super.setAutoPlayDisabled(false)
    }

    override fun setMuteDisabled(isDisabled: Boolean) {
        super.setMuteDisabled(false)
    }

    override fun setPlayable(isPlayable: Boolean) {
        playable = isPlayable
    }

    /**
     * When the base class handles the error, its result is returned as is. Otherwise playerHelper
     * is replaced by a fresh helper built on the same player view. Either way the error is
     * reported as handled, so this override never returns false.
     */
    override fun onPlayerError(error: ExoPlaybackException): Boolean {
        if (super.onPlayerError(error)) {
            return true
        }
        playerHelper = createPlayerViewHelper(videoView.playerView)
        return true
    }

    /**
     * resetPlayState runs first, so the autoplay value is cleared and the play glyph shows before
     * the seek. The listener is told last and sees a view already at time 0.
     */
    override fun videoPlaybackEnded() {
        super.videoPlaybackEnded()
        resetPlayState()
        playerHelper?.seekTo(0)
        updateTimeText(0)
        eventListener?.handleVideoEnded()
    }

    override fun showPauseIcon() {
        super.showPauseIcon()
        videoView.exoPlay.text = pauseIconText
        videoView.exoPlay.setTextSize(TypedValue.COMPLEX_UNIT_PX, pauseTextSize)
        // This runs on every showPauseIcon call from the base class, not only on taps.
        eventListener?.handleExplicitPlay()
    }

    /**
     * When a config exists, its autoplay value is set to 0; with no config that step is skipped.
     * The play glyph and its size are then restored.
     */
    override fun resetPlayState() {
        super.resetPlayState()
        val videoConfig: VideoConfig? = getVideoConfig()
        if(videoConfig != null){
            videoConfig.autoplay = 0
        }
        videoView.exoPlay.text = playIconText
        videoView.exoPlay.setTextSize(TypedValue.COMPLEX_UNIT_PX, playTextSize)
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        eventListener?.onRenderedFirstFrame()
    }

    /** Plays the video with its sound or silent. */
    fun setSoundEnabled(soundEnabled: Boolean) {
        // With no helper yet, neither branch does anything.
        if (soundEnabled) playerHelper?.unmute() else playerHelper?.mute()
    }

    /** Pauses the video when it plays, else plays it. */
    fun toggleVideoPlayPause() {
        // A null helper makes the check false, so startPlayback is called. For example, before any
        // helper exists, a tap starts playback rather than pausing.
        if (playerHelper?.isPlaying == true) pausePlayback() else startPlayback()
    }

    /**
     * Builds the creator from the default config. A bandwidth meter is added only when the player
     * view has a context. The helper is then bound to toroPlayer with the parsed video URL.
     */
    override fun createPlayerViewHelper(playerView: PlayerView?): ZExoPlayerViewHelper {
        fun getContext(): Context? {
            return playerView?.context
        }

        // The local getContext reads playerView on each call, so a null playerView gives a null
        // context here and below.
        val initializer = ZExoCreatorProvider.with(getContext()).getDefaultConfig().newBuilder().run {
            bandwidthMeterInitializer = getContext()?.let { BandwidthMeterHolder(VideoBandwidthMeter(DefaultBandwidthMeter.Builder(it).build(), 1028000L)) }
            // Reuse the shared pre-cache only when the snippet asks for caching
            videoData?.snippetVideoConfig?.shouldCache?.let { if (it) simpleCache = ExoPlayerVideoCaching.simpleCache }
            return@run this
        }.let {
            ZExoCreatorProvider.with(getContext()).getCreator(it.build())
        }

        return ZExoPlayerViewHelper.Builder().run {
            this.playable = toroPlayer
            this.uri = Uri.parse(videoData?.url)
            // If videoData or the flag is null, this falls back to true, and the same holds for
            // keep-screen-on. For example, data without shouldTakeAudioFocus still takes audio
            // focus.
            this.shouldTakeAudioFocus = videoData?.shouldTakeAudioFocus ?: true
            this.shouldKeepScreenOn = videoData?.shouldKeepScreenOn ?: true
            this.videoConfig = videoData?.snippetVideoConfig
            return@run this
        }.bind(initializer)
    }
}
