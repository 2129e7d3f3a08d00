/*
 * Shows a rounded card with a title, subtitle, leading image or animation, a button and an inline
 * network video. The video is played through MediaSnippetType1VideoView and
 * MediaSnippetType1VideoVM. setData binds the card and hands video media to setVideoItem, which
 * builds a player view model and starts playback. Attach, detach, lifecycle, scroll-visibility and
 * carousel callbacks then play, pause, resume or release that player. Playback state (paused,
 * ended, position, duration, sound, being viewed) lives in the shared
 * CrystalVideoSnippetDataType1, so it outlives a detach and is restored on the next attach. Taps
 * and progress are reported to the host through InteractionListener.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.videosnippet

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.setIcon
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.applyOutlineRadius
import com.zomato.ui.atomiclib.utils.applyOutlineRadiusWithBottom
import com.zomato.ui.atomiclib.utils.applyPaddingData
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setPaddingOptional
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListenerView
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerView
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.action.VideoViewerData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.helper.ZCarouselChildPositionHelper
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineHelper
import java.util.Locale

/**
 * Card view with its own video controls. It reads and writes flags on the bound data object rather
 * than keeping playback state in fields, so a rebound view resumes from the stored position. Every
 * player call is routed through playerContainer.videoVM, which setVideoItem replaces on each load.
 */
class CrystalVideoSnippetType1 @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null, i: Int = 0, val interaction: InteractionListener? = null)
    : ConstraintLayout(ctx, set, i), DataBindable<CrystalVideoSnippetDataType1>, SnippetHelper, CompletelyVisibleScrollListenerView, LifecycleStateListenerView, ZCarouselChildPositionHelper {
    private var currentData: CrystalVideoSnippetDataType1? = null
    private val radius: Float = getPixelOffset(R.dimen.dimen_16, context).toFloat()

    /**
     * Main-thread handler used only for the delayed auto-hide of the overlay controls, so clearing
     * it never stops progress polling.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Polling period in milliseconds for both the repeating progress runnable and nothing else.
     * With 2000, the stored position can trail real playback by up to two seconds.
     */
    private val UPDATE_PLAYBACK_INFO_DELAY: Long = 2000

    /**
     * Event names passed to trackCrystalVideoSnippetType1. Each event sends videoId first,
     * followed by an action word or numbers.
     */
    private val ENAME_O2_CRYSTAL_VIDEO_PLAY_PAUSE_TAP = "O2CrystalVideoPlayPauseTap"
    private val ENAME_O2_CRYSTAL_VIDEO_SOUND_TAP = "O2CrystalVideoSoundTap"
    private val ENAME_O2_CRYSTAL_VIDEO_PLAY_DURATION = "O2CrystalVideoPlayDuration"
    private val ENAME_O2_CRYSTAL_VIDEO_FULL_SCREEN_TAP = "O2CrystalVideoFullscreenTap"
    private val ENAME_O2_CRYSTAL_VIDEO_IMPRESSION = "O2CrystalVideoImpression"

    private val playerContainer: MediaSnippetType1VideoView
    private val videoContainer: FrameLayout
    /**
     * Separate main-thread handler for the repeating position poll. pauseVideo and detach clear it
     * with removeCallbacksAndMessages(null), which cancels every queued poll at once.
     */
    private val videoProgressHandler = Handler(Looper.getMainLooper())
    private val videoProgressBar: ZProgressBar
    private val bufferingIcon: ProgressBar
    private val gradientView: View
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val animationView: ZLottieAnimationView
    private val imageView: ZRoundedImageView
    private val playerTitleView: ZTextView
    private val leftContainer: FrameLayout
    private val playerSubtitleView: ZTextView
    private val playPauseIcon: StaticIconView
    private val leftIcon: StaticIconView
    private val rightIcon: ZIconFontTextView
    private val buttonView: ZButton
    private val videoTitleSubtitleContainer: LinearLayout
    private val customThumbnailView: ZRoundedImageView

    /**
     * Single poll step. Both repeating wrappers call it and then repost themselves.
     */
    private var progressUpdateRunnable: Runnable? = null

    private val imageSize: Int = resources.getDimensionPixelSize(R.dimen.size_48)
    private val lottieSize: Int = resources.getDimensionPixelSize(R.dimen.size_48)

    /**
     * Holds the click and poll handlers as functions that take the snippet explicitly. Because
     * they are nested inside the class, they can reach its private views and data.
     */
    interface InternalClickType {
        companion object {
            fun onSnippetClicked(snippet: CrystalVideoSnippetType1) {
                // Passes the card's clickAction to the host, including null when no data is bound.
                snippet.interaction?.onCrystalVideoSnippetType1Clicked(snippet.currentData?.clickAction)
            }

            fun onButtonClicked(snippet: CrystalVideoSnippetType1) {
                // Tracks the button's data before dispatching its click action. Both calls receive
                // null when there is no button data.
                AtomicLibInit.provider?.getTrackingHelper()?.trackAction(snippet.currentData?.buttonData)
                snippet.interaction?.onClickActionTriggered(snippet.currentData?.buttonData?.clickAction)
            }

            fun toggleMute(snippet: CrystalVideoSnippetType1) {
                // Mute toggling is only possible when the network config has hasAudio of exactly
                // 1. Null or any other value makes the tap do nothing, with no tracking.
                val isHasAudio = (snippet.currentData?.videoData?.media?.mediaData as? NetworkVideoData)?.snippetVideoConfig?.hasAudio
                if (isHasAudio == 1) {
                    // isMuted is true only when isSoundEnabled is explicitly false, and then sound
                    // is switched on. For example, isSoundEnabled false logs "unmute" and calls
                    // setSoundState(true), while true logs "mute" and calls setSoundState(false).
                    val isMuted = snippet.currentData?.videoData?.isSoundEnabled == false
                    snippet.interaction?.trackCrystalVideoSnippetType1(snippet.ENAME_O2_CRYSTAL_VIDEO_SOUND_TAP, listOf(snippet.videoId, if (isMuted) "unmute" else "mute"))
                    snippet.setSoundState(isMuted)
                    snippet.interaction?.onMuteButtonClicked(isMuted)
                }
            }

            fun onPlayClicked(snippet: CrystalVideoSnippetType1) {
                // Used by the thumbnail tap. It clears hasPlaybackEnded before setVideoItem,
                // because setVideoItem would otherwise only show the thumbnail instead of calling
                // playVideo.
                if (!snippet.playerContainer.isPlayingVideo()) {
                    snippet.interaction?.trackCrystalVideoSnippetType1(snippet.ENAME_O2_CRYSTAL_VIDEO_PLAY_PAUSE_TAP, listOf(snippet.videoId, "play"))
                    snippet.currentData?.hasPlaybackEnded = false
                    snippet.setVideoItem()
                }
            }

            fun togglePlayPause(snippet: CrystalVideoSnippetType1) {
                // Writes isPaused before pausing or playing. pauseVideo itself never sets it, and
                // onAttachToWindow and onLifecycleEvent read it to decide whether to resume.
                if (snippet.playerContainer.isPlayingVideo())  {
                    snippet.interaction?.trackCrystalVideoSnippetType1(snippet.ENAME_O2_CRYSTAL_VIDEO_PLAY_PAUSE_TAP, listOf(snippet.videoId, "pause"))
                    snippet.currentData?.isPaused = true
                    snippet.pauseVideo()
                } else {
                    snippet.interaction?.trackCrystalVideoSnippetType1(snippet.ENAME_O2_CRYSTAL_VIDEO_PLAY_PAUSE_TAP, listOf(snippet.videoId, "play"))
                    snippet.currentData?.isPaused = false
                    snippet.playVideo()
                }
            }

            fun onFullScreenClicked(snippet: CrystalVideoSnippetType1) {
                // Marks the inline video paused so it does not resume on reattach or lifecycle
                // resume while the full-screen viewer is showing.
                snippet.currentData?.isPaused = true
                snippet.interaction?.trackCrystalVideoSnippetType1(snippet.ENAME_O2_CRYSTAL_VIDEO_FULL_SCREEN_TAP, listOf(snippet.videoId))
                // Without a configured action, open the video viewer resuming at the current position
                snippet.interaction?.onClickActionTriggered(
                        snippet.currentData?.videoData?.rightIconData?.clickAction
                                ?: ActionItemData("open_video_viewer", VideoViewerData((snippet.currentData?.videoData?.media?.mediaData as? NetworkVideoData)
                                        ?.apply {
                                            // apply changes the same NetworkVideoData instance
                                            // held by currentData and passes it on. The inline
                                            // data therefore keeps these full-screen settings
                                            // afterwards. startVideoTime comes from the last
                                            // polled position, truncated to Int.
                                            fullScreenVideoConfig?.forceFullScreen = 1
                                            fullScreenVideoConfig?.showMute = 1
                                            fullScreenVideoConfig?.hasAudio = 1
                                            fullScreenVideoConfig?.autoplay = 1
                                            fullScreenVideoConfig?.showSeekbar = 1
                                            fullScreenVideoConfig?.startVideoTime = snippet.currentData?.currentVideoPosition?.toInt()
                                        })
                                )
                )
            }

            fun updateProgressBar(snippet: CrystalVideoSnippetType1) {
                // Stores the player's resume position, or 0 when no player helper is available,
                // and reports it with the URL and the being-viewed flag. It does not touch
                // videoProgressBar.
                snippet.currentData?.currentVideoPosition = snippet.playerContainer.videoVM?.playerHelper?.playbackInfo?.resumePosition ?: 0L
                snippet.interaction?.onVideoCarouselPositionUpdate((snippet.currentData?.videoData?.media?.mediaData as? NetworkVideoData)?.url, snippet.currentData?.isCurrentlyBeingViewed == true, snippet.currentData?.currentVideoPosition ?: 0)
            }

            /**
             * Both fades last 200 ms. fadeOut ends in GONE rather than INVISIBLE.
             */
            fun fadeIn(view: View) = AnimatorUtil.fadeIn(view, 200L)
            fun fadeOut(view: View) = AnimatorUtil.fadeOut(view, 200L, fadeToGone = true)

        }
    }

    init {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout and the findViewById calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.layout_crystal_video_snippet_type_1, this, true)

        playerContainer = findViewById(R.id.player_container)
        videoContainer = findViewById(R.id.video_container)
        videoProgressBar = findViewById(R.id.video_progress_bar)
        bufferingIcon = findViewById(R.id.buffering_icon)
        gradientView = findViewById(R.id.gradient_view)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        animationView = findViewById(R.id.animation_view)
        imageView = findViewById(R.id.image)
        playerTitleView = findViewById(R.id.video_title)
        leftContainer = findViewById(R.id.left_container)
        playerSubtitleView = findViewById(R.id.video_subtitle)
        playPauseIcon = findViewById(R.id.play_pause_icon)
        leftIcon = findViewById(R.id.left_icon)
        rightIcon = findViewById(R.id.right_icon)
        buttonView = findViewById(R.id.button)
        videoTitleSubtitleContainer = findViewById(R.id.video_title_subtitle_container)
        customThumbnailView = findViewById(R.id.custom_thumbnail)

        playerContainer.setPaddingOptional(R.dimen.sushi_spacing_femto, end = R.dimen.sushi_spacing_femto)

        // The same radius is applied to the container, the player and its playerView so that the
        // video surface is clipped along with its frame.
        applyOutlineRadiusWithBottom(radius, 0, videoContainer)
        applyOutlineRadiusWithBottom(radius, 0, playerContainer)
        applyOutlineRadiusWithBottom(radius, 0, playerContainer.playerView)

        applyOutlineRadius(radius, 0, gradientView)

        // The card click goes to onSnippetClicked. The player surface and the icon both toggle
        // play/pause, the thumbnail starts playback, the left icon toggles sound and the right
        // icon opens full screen.
        setOnClickListener { InternalClickType.onSnippetClicked(this) }
        playerContainer.playerView.videoSurfaceView?.setOnClickListener { InternalClickType.togglePlayPause(this) }
        playPauseIcon.setOnClickListener { InternalClickType.togglePlayPause(this) }
        customThumbnailView.setOnClickListener { InternalClickType.onPlayClicked(this) }
        leftIcon.setOnClickListener { InternalClickType.toggleMute(this) }
        rightIcon.setOnClickListener { InternalClickType.onFullScreenClicked(this) }
        buttonView.setOnClickListener { InternalClickType.onButtonClicked(this) }

        progressUpdateRunnable = Runnable { InternalClickType.updateProgressBar(this) }
        // Keeps reposting itself to refresh the playback position periodically
        videoProgressHandler.postDelayed(object : Runnable {
            override fun run() {
                progressUpdateRunnable?.run()
                videoProgressHandler.postDelayed(this,
                        UPDATE_PLAYBACK_INFO_DELAY)
            }
        }, UPDATE_PLAYBACK_INFO_DELAY)
        currentData?.totalVideoDuration = playerContainer.videoVM?.getDuration() ?: 0L
    }

    override fun onAttachToWindow() {
        // Sends the impression event at most once per data object, because isTracked is stored on
        // the data and survives later attaches.
        currentData?.takeIf { !it.isTracked }?.apply {
            isTracked = true
            interaction?.trackCrystalVideoSnippetType1(ENAME_O2_CRYSTAL_VIDEO_IMPRESSION, listOf(videoId))
        }

        // A finished video is not reloaded on attach. It stays on its ended state until the
        // thumbnail tap clears hasPlaybackEnded.
        if (currentData?.hasPlaybackEnded == true) {
            return
        }

        setVideoItem()

        // When the item is not the current one, it plays or pauses according to isPaused. When it
        // is current and not paused, it seeks to the stored position and sets the bar as a
        // percentage, so 30000 of 120000 gives 25. When it is current and paused, it pauses.
        when {
            currentData?.isCurrentlyBeingViewed != true -> if (currentData?.isPaused == true) pauseVideo() else playVideo()
            currentData?.isPaused != true -> {
                playerContainer.videoVM?.playerHelper?.seekTo(currentData?.currentVideoPosition)
                videoProgressBar.progress = ((currentData?.currentVideoPosition?.toDouble() ?: 0.0) / (currentData?.totalVideoDuration?.toDouble() ?: 1.0) * 100).toInt()
            }
            else -> pauseVideo()
        }

        super.onAttachedToWindow()
    }

    override fun onDetachFromWindow() {
        // Reports watched time only when hasPlaybackEnded is explicitly false, since
        // handleVideoEnded has already reported a full play and a null data object skips it.
        if (currentData?.hasPlaybackEnded == false) {
            val currentPosition = currentData?.currentVideoPosition
            val totalDuration = currentData?.totalVideoDuration
            if (currentPosition != null && totalDuration != null) {
                trackPlayDuration(currentPosition, totalDuration)
            }
        }
        // Clears both handlers so no auto-hide or poll fires after detach. The player is then
        // paused and released, and setVideoItem recreates it on the next attach.
        handler.removeCallbacksAndMessages(null)
        videoProgressHandler.removeCallbacksAndMessages(null)
        pauseVideo()
        playerContainer.videoVM?.releasePlayer()
        super.onDetachedFromWindow()
    }

    override fun onLifecycleEvent(lifeCycleState: Lifecycle.State) {
        when {
            // RESUMED replays only when the data says not ended and not paused, and null flags
            // count as no. STARTED without RESUMED pauses, and states below STARTED do nothing.
            lifeCycleState.isAtLeast(Lifecycle.State.RESUMED) -> if (currentData?.hasPlaybackEnded == false && currentData?.isPaused == false) playVideo()
            lifeCycleState.isAtLeast(Lifecycle.State.STARTED) -> pauseVideo()
        }
    }

    override fun onScrollVisibilityListener(payload: CompletelyVisiblePayload) {
        // Only complete visibility plays. Any other visibility pauses, and both calls are no-ops
        // unless the player container is visible.
        if (payload.visible) playVideo() else pauseVideo()
    }

    override fun setCurrentlyItemState(isCurrentlyItem: Boolean) {
        // Stores the flag for onAttachToWindow and reports the URL, the flag and the last polled
        // position, or 0 when none is stored.
        currentData?.isCurrentlyBeingViewed = isCurrentlyItem
        interaction?.onVideoCarouselPositionUpdate((currentData?.videoData?.media?.mediaData as? NetworkVideoData)?.url, isCurrentlyItem, currentData?.currentVideoPosition ?: 0)
    }

    /**
     * Toggles the overlay controls. With animate set and the title hidden, they fade in;
     * otherwise, if the title is visible, they fade out. The play/pause icon only fades in while
     * the buffering spinner is hidden. With autoHide, any earlier hide is cancelled and a call
     * with (false, true) runs 2000 ms later, which fades out the controls if the title is still
     * visible at that point.
     */
    fun handleVideoControlsVisibility(autoHide: Boolean? = true, animate: Boolean = true) {
        if (animate && playerTitleView.visibility != View.VISIBLE) {
            InternalClickType.fadeIn(playerTitleView).start()
            InternalClickType.fadeIn(playerSubtitleView).start()
            InternalClickType.fadeIn(gradientView).start()
            InternalClickType.fadeIn(leftIcon).start()
            InternalClickType.fadeIn(rightIcon).start()
            if (bufferingIcon.visibility != View.VISIBLE) InternalClickType.fadeIn(playPauseIcon).start()
        } else if (playerTitleView.visibility == View.VISIBLE) {
            InternalClickType.fadeOut(playerTitleView).start()
            InternalClickType.fadeOut(playerSubtitleView).start()
            InternalClickType.fadeOut(gradientView).start()
            InternalClickType.fadeOut(leftIcon).start()
            InternalClickType.fadeOut(rightIcon).start()
            InternalClickType.fadeOut(playPauseIcon).start()
        }

        if (autoHide == true) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ handleVideoControlsVisibility(false, true) }, 2000)
        }
    }
    override fun setData(data: CrystalVideoSnippetDataType1?) {
        // A null bind is ignored and keeps the previous data and views.
        if (data == null) return
        currentData = data

        TimelineHelper.bindImageOrAnimation(context, currentData?.imageData, animationView, imageView, leftContainer, lottieSize)

        titleView.setTextData(ZTextData.create(34, currentData?.titleData, color = R.color.sushi_grey_900))
        subtitleView.setTextData(ZTextData.create(11, currentData?.subtitleData, color = R.color.sushi_grey_500))
        playerTitleView.setTextData(ZTextData.create(33, currentData?.videoData?.titleData, color = R.color.sushi_white))
        playerSubtitleView.setTextData(ZTextData.create(12, currentData?.videoData?.subtitleData, color = R.color.sushi_white))

        buttonView.setButtonData(currentData?.buttonData, R.dimen.sushi_spacing_nano)

        // Video loading runs before the controls are shown, so a non-video item has already hidden
        // its player when the fade logic runs.
        setVideoData(data)
        handleVideoControlsVisibility(animate = true)

        // Starts with the glyph that updatePlayPauseIcon uses for the playing state.
        playPauseIcon.setIcon(ZIconData.create(IconData("EA17"), color = R.color.sushi_white, size = context.resources.getDimensionPixelOffset(R.dimen.sushi_textsize_700)))

        // Uses the resolved background colour when one is given. White is used when no colour is
        // set or when resolveColorWithAlpha returns null.
        if (currentData?.snippetBgColor != null) {
            context?.let { context ->
                setCornerBackground(radius,
                        resolveColorWithAlpha(context, currentData?.snippetBgColor)
                                ?: ContextCompat.getColor(context, R.color.sushi_white), this)
            }
        } else {
            context?.let { context ->
                setCornerBackground(radius, ContextCompat.getColor(context, R.color.sushi_white), this)
            }
        }

        applyPaddingData(this, data.layoutConfigData)
    }

    private fun setVideoData(type: CrystalVideoSnippetDataType1) {
        // Only a media type equal to the exact string "video" loads the player. Any other or
        // missing type hides the player and fades the controls out without auto-hide.
        if ("video" == currentData?.videoData?.media?.type) {
            setVideoItem()
        } else {
            playerContainer.visibility = View.GONE
            handleVideoControlsVisibility(false, false)
        }
    }

    fun updatePlayPauseIcon(playing: Boolean) {
        // Picks one glyph code when playing is true and another when it is false, in white at the
        // same text size.
        playPauseIcon.setIcon(ZIconData.create(IconData(if (playing) "EA17" else "E89C"), color = R.color.sushi_white, size = context.resources.getDimensionPixelOffset(R.dimen.sushi_textsize_700)))
    }

    fun pauseVideo() {
        // Does nothing unless the player is visible and currently playing. Stopping the poll here
        // freezes the stored position at its last value.
        if (playerContainer.visibility == View.VISIBLE && playerContainer.isPlayingVideo()) {
            videoProgressHandler.removeCallbacksAndMessages(null)
            currentData?.videoProgressBarAnimating = false
            updatePlayPauseIcon(false)
            playerContainer.videoVM?.resetPlayState()
        }
    }

    fun playVideo() {
        // Does nothing unless the player is visible and not already playing. It clears isPaused
        // and starts a new repeating poll, then asks the view model to show its pause icon.
        if (playerContainer.visibility == View.VISIBLE && !playerContainer.isPlayingVideo()) {
            currentData?.isPaused = false
            videoProgressHandler.postDelayed(object : Runnable {
                override fun run() {
                    progressUpdateRunnable?.run()
                    videoProgressHandler.postDelayed(this,
                            UPDATE_PLAYBACK_INFO_DELAY)
                }
            }, UPDATE_PLAYBACK_INFO_DELAY)
            currentData?.videoProgressBarAnimating = true
            updatePlayPauseIcon(true)
            handleVideoControlsVisibility(animate = true)
            playerContainer.videoVM?.showPauseIcon()
        }
    }

    fun setVideoItem() {
        // Returns early when a video is already playing, so rebinding or reattaching does not
        // rebuild the view model mid-playback.
        if (playerContainer.isPlayingVideo()) {
            return
        }

        // Without network video data, the player and progress bar are hidden and any existing
        // player is released before returning.
        val videoData = (currentData?.videoData?.media?.mediaData as? NetworkVideoData) ?: run {
            playerContainer.visibility = View.GONE
            pauseVideo()
            playerContainer.videoVM?.releasePlayer()
            videoProgressBar.visibility = View.GONE
            return
        }
        val ratioForRendering = videoData.aspectRatio
        // Turns off the player's own mute control on the shared config before copying it. This
        // card draws its own sound icon in leftIcon instead.
        videoData.snippetVideoConfig?.showMute = 0
        playerContainer.visibility = View.VISIBLE
        playerContainer.pausePlayRewindForward.visibility = View.GONE
        playerContainer.leftBottomControlsContainer.visibility = View.GONE
        playerContainer.muteButton.visibility = View.GONE

        val mediaSnippetType1VideoData = MediaSnippetType1VideoData()
        mediaSnippetType1VideoData.setFrom(videoData)
        mediaSnippetType1VideoData.aspectRatio = ratioForRendering

        customThumbnailView.bindImageOrHide(videoData.thumbnail?.url?.let { ImageData(it) }, null)

        // Anonymous view model subclass that chains to the base behaviour and then updates the
        // card's own views. Buffering shows the spinner, ready hides the thumbnail, progress bar
        // and spinner and flashes the controls, and ended hides the progress bar.
        val mediaSnippetType1VideoVM = object : MediaSnippetType1VideoVM(playerContainer, mediaSnippetType1VideoData, VideoEventListener(this@CrystalVideoSnippetType1)) {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)

                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        currentData?.videoProgressBarAnimating = false
                        bufferingIcon.visibility = View.VISIBLE
                    }
                    Player.STATE_ENDED -> {
                        videoProgressBar.visibility = View.GONE
                    }
                    Player.STATE_READY -> {
                        customThumbnailView.visibility = View.GONE
                        handleVideoControlsVisibility(animate = true)
                        videoProgressBar.visibility = View.GONE
                        bufferingIcon.visibility = View.GONE
                    }
                }
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                // Keeps the previously stored duration unless the player reports a positive value.
                playerContainer.videoVM?.getDuration()?.toLong()?.run {
                    if (this > 0) currentData?.totalVideoDuration = this
                }
            }
        }

        // The item is set before the player view helper is created on playerView. Zoom resize mode
        // crops the video to fill the frame rather than letterboxing it.
        mediaSnippetType1VideoVM.setItem(mediaSnippetType1VideoData)
        mediaSnippetType1VideoVM.createPlayerViewHelper(this.playerContainer.playerView)
        this.playerContainer.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        playerContainer.setupVideoVMInteraction(mediaSnippetType1VideoVM)
        playerContainer.setData(mediaSnippetType1VideoData)
        // Applies the stored sound preference after setupVideoVMInteraction, so its
        // setSoundEnabled call goes through whatever videoVM the container now holds.
        setSoundState(currentData?.videoData?.isSoundEnabled == true)
        // An ended video only shows its thumbnail again and is not restarted automatically.
        if (currentData?.hasPlaybackEnded == true) {
            customThumbnailView.bindImageOrHide(videoData.thumbnail?.url?.let { ImageData(it) }, null)
        } else {
            playVideo()
        }
    }

    fun trackPlayDuration(currentPosition: Long?, totalDuration: Long?) {
        // Tracks only when both values are present, the position is not negative and the duration
        // is above zero. The ratio is formatted to three decimals and the position is
        // integer-divided by 1000. For example, 45999 of 120000 sends "0.383" and "45".
        if (currentPosition != null && totalDuration != null && currentPosition >= 0 && totalDuration > 0L) {
            val duration = try {
                currentPosition / totalDuration.toDouble()
            } catch (e: java.lang.Exception) {
                RequestHeaders.provider?.logException(e)
                0
            }
            interaction?.trackCrystalVideoSnippetType1(ENAME_O2_CRYSTAL_VIDEO_PLAY_DURATION, listOf(videoId, String.format(Locale.ENGLISH, "%.3f", duration), (currentPosition / 1000).toString()))
        }
    }

    fun setSoundState(soundEnabled: Boolean) {
        // Saves the preference on the data first, so a later setVideoItem reapplies it.
        currentData?.videoData?.isSoundEnabled = soundEnabled
        var hasSetProperSoundState = false
        (currentData?.videoData?.media?.mediaData as? NetworkVideoData)?.snippetVideoConfig?.let {
            hasSetProperSoundState = true
            leftIcon.visibility = View.VISIBLE
            playerContainer.videoVM?.setSoundEnabled(soundEnabled)
            when (it.hasAudio) {
                1 -> leftIcon.setIcon(ZIconData.create(IconData(if (soundEnabled) "EA61" else "EA60"), color = R.color.sushi_white, size = context.resources.getDimensionPixelOffset(R.dimen.sushi_textsize_600)))
                else -> leftIcon.setIcon(ZIconData.create(IconData("EA5F"), color = R.color.color_white_with_alpha_sixty, size = context.resources.getDimensionPixelOffset(R.dimen.sushi_textsize_600)))
            }
        }

        // Without a config, the player is forced silent and the sound icon is hidden.
        if (!hasSetProperSoundState) {
            playerContainer.videoVM?.setSoundEnabled(false)
            leftIcon.visibility = View.GONE
        }
    }

    /**
     * Callbacks the host implements for navigation, analytics, mute changes, carousel position
     * updates and video completion.
     */
    interface InteractionListener {
        fun onClickActionTriggered(actionItemData: ActionItemData?)
        fun onCrystalVideoSnippetType1Clicked(actionItemData: ActionItemData?)
        fun trackCrystalVideoSnippetType1(eventName: String, params: List<String?>)
        fun onMuteButtonClicked(isMuted: Boolean)
        fun onVideoCarouselPositionUpdate(url: String?, isCurrentItem: Boolean, currentlyPlayedTime: Long)
        fun onVideoEnded(videoId: String): Boolean
    }

    /**
     * Receives playback events from the view model. Only the end of the video is handled; explicit
     * play and first-frame events are ignored.
     */
    class VideoEventListener(private val snippet: CrystalVideoSnippetType1) : MediaSnippetType1VideoVM.PlaybackEventListener {
        override fun handleExplicitPlay() {}

        override fun onRenderedFirstFrame() {}

        override fun handleVideoEnded() {
            // Passes the duration as both position and total, so the play-duration event reports a
            // ratio of 1.000 before the video is marked ended.
            snippet.trackPlayDuration(snippet.currentData?.totalVideoDuration, snippet.currentData?.totalVideoDuration)
            snippet.currentData?.hasPlaybackEnded = true
            snippet.updatePlayPauseIcon(false)
            snippet.handleVideoControlsVisibility(autoHide = false, animate = true)
            (snippet.currentData?.videoData?.media?.mediaData as? NetworkVideoData)?.url?.run {
                snippet.interaction?.onVideoEnded(this)
            }
        }
    }

    /**
     * Null when the media is not NetworkVideoData. Tracking calls still send it as the first
     * parameter.
     */
    private val videoId get() = (currentData?.videoData?.media?.mediaData as? NetworkVideoData)?.id

    /** The click handlers under the snippet's own name, as the merged dispatchers call them. */
    companion object {
        @JvmStatic fun toggleMute(snippet: CrystalVideoSnippetType1) = InternalClickType.toggleMute(snippet)
        @JvmStatic fun togglePlayPause(snippet: CrystalVideoSnippetType1) = InternalClickType.togglePlayPause(snippet)
        @JvmStatic fun onFullScreenClicked(snippet: CrystalVideoSnippetType1) = InternalClickType.onFullScreenClicked(snippet)
        @JvmStatic fun updateProgressBar(snippet: CrystalVideoSnippetType1) = InternalClickType.updateProgressBar(snippet)
    }
}
