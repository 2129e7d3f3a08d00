/*
 * Holds the state of one video snippet and its ExoPlayer, and reacts to that player's events.
 * bindPlayer builds a ZExoPlayerViewHelper when there is no helper or the item's id has changed.
 * It then binds the helper to a container and either resumes or detaches it. releasePlayer tears
 * the helper down, unhooks its listeners and returns the ExoPlayer to a pool kept per creator, or
 * releases it. Once getMediaState registers this view model on the helper's event dispatcher,
 * player callbacks drive buffer-time accounting, the stall timer, the start and completed tracking
 * events and error recovery. setItem resets the per-item flags hasReportedStart and
 * readyTimeMillis.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.core.util.Pools
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel
import com.zomato.ui.atomiclib.utils.video.toro.ToroChecks
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Common
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.VideoCardViewModel
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.PlaybackAnalytics
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoHostCallbacks
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoPlaybackEventListener
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoUiActions
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoViewFullscreenData
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ExoPlayerPool
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ZExoPlayerManager
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoCreator
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoCreatorProvider
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import java.lang.ref.WeakReference
import java.net.UnknownHostException
import java.util.Observable

/**
 * One instance is both the snippet's state holder and a listener on its own player, because the
 * class combines the item view model with the UI-action, playback-listener, host-callback,
 * analytics and preference-observer interfaces.
 */
abstract class BaseVideoVM : ItemViewModel<BaseVideoData?>(),
    VideoUiActions, VideoPlaybackEventListener, VideoHostCallbacks, PlaybackAnalytics,
    VideoPreferences.VideoPreferencesObserver {
    /**
     * Exposed to the interfaces as onDataCallback. onPlayerError invokes it for errors that are
     * neither decoder nor network errors, and only when it is set.
     */
    var itemClickAction: ((BaseVideoData) -> Unit)? = null
    /**
     * Exposed read-only as onPlayCallback.
     */
    var playbackProgressAction: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? =
        null
    /**
     * Exposed read-only as onPauseCallback.
     */
    var playerEventAction: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? = null
    /**
     * Exposed as onTrackingCallback. It is invoked at most once per item with the loading time in
     * ms and videoSizeKey, when playback first reaches READY.
     */
    var bufferEventAction: ((BaseVideoData, Long, String) -> Unit)? = null

    /**
     * Guards the one-time start event. It is set on the first READY with playWhenReady and cleared
     * by setItem.
     */
    var hasReportedStart = false
    /**
     * Wall-clock time of the first BUFFERING state seen while playWhenReady is true. The start
     * event's loading time is measured from here.
     */
    var readyTimeMillis: Long? = null

    /**
     * Current item, set by setItem. The URL, id and video configs are all read from it.
     */
    var videoData: BaseVideoData? = null
    /**
     * Id of the video the current helper was built for. bindPlayer compares it with videoData.id
     * to decide between rebuilding and rebinding.
     */
    var currentVideoId: String? = null
    var playerHelper: ZExoPlayerViewHelper? = null
    /**
     * Its playerView supplies the Context used for connectivity and orientation. onHostResumed
     * sets it to null.
     */
    var toroPlayer: ToroPlayer? = null
    /**
     * Last reported video size as width_height, for example 1280_720. The tracking callback
     * receives an empty string until a size is reported.
     */
    var videoSizeKey: String? = null
    var playbackInfo: PlaybackInfo? = null
    var containerRef: WeakReference<Container>? = null
    /**
     * When set, it is posted on mainHandler each time the player enters BUFFERING, and every state
     * change cancels it first.
     */
    var stallCheckRunnable: Runnable? = null
    var overlayHelper: VideoViewInteraction? = null
    /**
     * Registered after an UnknownHostException. unregisterNetworkListener unregisters it and sets
     * it to null.
     */
    var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Timestamp of entering BUFFERING. Leaving BUFFERING adds the elapsed span to the item's
     * totalBufferTime.
     */
    var bufferStartTime: Long? = null
    /**
     * 30 seconds of uninterrupted buffering before the stall runnable runs.
     */
    val stallTimeoutMillis = 30_000L
    /**
     * Bound to the main looper, so the stall runnable runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Acts only when a helper already exists. It builds a replacement helper for the same URL and
     * snippet config and installs it through setPlayerViewHelper. The replacement has
     * decoderFallback turned off, so handleDecoderError does not rebuild again when the new helper
     * also fails to initialise a decoder.
     */
    fun attachToroPlayer(toroPlayer: ToroPlayer) {
        if (playerHelper != null) {
            val builder = ZExoPlayerViewHelper.Builder()
            builder.toroPlayer = toroPlayer
            builder.uri = Uri.parse(videoData?.url ?: "")
            builder.config = videoData?.snippetVideoConfig

            var newHelper: ZExoPlayerViewHelper? = null
            val builderPlayer = builder.toroPlayer
            if (builderPlayer != null) {
                // Reuse the creator registered for the default config, or register a new one
                val provider = ZExoCreatorProvider.getInstance(builderPlayer.playerView.context)
                val config = provider.getDefaultConfig()
                val creators = provider.creators
                // Creators are cached in the provider's map keyed by config, so helpers built here
                // share one ZExoCreator per default config.
                var creator = creators[config]
                if (creator == null) {
                    creator = ZExoCreator(provider, config)
                    creators[config] = creator
                }
                newHelper = ZExoPlayerViewHelper(builderPlayer, builder.uri, creator, true, true)
                newHelper.config = builder.config
                newHelper.decoderFallback = false
            }

            // Set the new player helper
            if (newHelper != null) {
                setPlayerViewHelper(newHelper)
            }
        }
    }

    /**
     * Starts at IDLE. onPlayerStateChanged compares against it to detect entering and leaving
     * BUFFERING.
     */
    var lastPlaybackState = Player.STATE_IDLE

    /**
     * Returning true tells onPlayerError that the error was handled, so the network and generic
     * handling is skipped.
     */
    override fun onPlayerError2(error: ExoPlaybackException): Boolean = handleDecoderError(error)

    /**
     * Handles only a DecoderInitializationException on a helper whose decoderFallback is on. If
     * the current ToroPlayer passes Common.allowsToPlay, it rebuilds the helper via
     * attachToroPlayer. It returns true for every such error, even when toroPlayer is null or not
     * allowed and nothing was rebuilt.
     */
    open fun handleDecoderError(error: ExoPlaybackException): Boolean {
        val isDecoderFallbackEnabled = playerHelper?.decoderFallback == true

        val isDecoderError =
            isDecoderFallbackEnabled && error.cause is MediaCodecRenderer.DecoderInitializationException

        if (isDecoderError) {
            toroPlayer?.takeIf { Common.allowsToPlay(it) }?.let { safePlayer ->
                attachToroPlayer(safePlayer)
            }
        }

        return isDecoderError
    }

    override fun setPlayerViewHelper(helper: ZExoPlayerViewHelper) {
        // Read before onHostResumed runs, because onHostResumed calls releasePlayer, which sets
        // playerHelper to null.
        val wasPlaying = playerHelper?.playWhenReady == true
        onHostPaused()
        // Also captured before the release. If there was no old helper, a fresh PlaybackInfo is
        // used instead.
        val oldInfo = playerHelper?.playbackInfo
        onHostResumed()
        val info = oldInfo ?: PlaybackInfo()
        playerHelper = helper
        // Registers this view model as a listener on the new helper's dispatcher before it is
        // bound.
        getMediaState()
        containerRef?.let { container ->
            onHostDestroyed()
            helper.containerRef = container
            helper.bind(info, true)
            setHostVisible(VideoPreferences.autoplayEnabled)
            // The new helper plays only if the old one had playWhenReady set.
            if (wasPlaying) {
                RequestHeaders.provider?.log("Recovered and starts playing")
                helper.play()
            }
        }
    }

    /**
     * Does the teardown in order: pending handler messages, container reference, host, dispatcher
     * listeners and the inner listener. It then stops the ExoPlayer, clears its media, and pools
     * or releases it. Finally it clears the manager's player, view, surface and ready flag. With
     * no helper, it still unregisters the network callback and removes the preferences observer.
     */
    fun releasePlayer() {
        unregisterNetworkListener()

        onPlayerAttached()

        playerHelper?.let { helper ->

            // Remove pending callbacks
            helper.handler.removeCallbacksAndMessages(null)

            // Remove container reference
            helper.containerRef?.clear()

            val manager: ZExoPlayerManager = helper.playerManager
            manager.setHost(null)

            // Remove event listeners
            val disp = manager.eventDispatcher
            val dispListeners = disp.listeners
            // Removing the helper's listener stops the dispatcher from calling back into the
            // released helper.
            if (dispListeners.contains(helper.listener)) {
                dispListeners.remove(helper.listener)
            }

            // Remove internal player listener
            manager.innerListener?.let {
                if (dispListeners.contains(it)) {
                    dispListeners.remove(it)
                }
                manager.innerListener = null
            }

            manager.setHost(null)
            manager.player?.let {
                it.stop()
                it.clearMediaItems()

                // The dispatcher is removed from the ExoPlayer only if the manager recorded that
                // it was listening.
                if (manager.isListening) {
                    it.removeListener(disp)
                    manager.isListening = false
                }
                val creator = manager.creator
                // Try to recycle ExoPlayer instances when needed
                val context: Context? = creator.context
                ToroChecks.checkNotNull(context, "ExoCreator has no Context")
                // The pool is looked up through the creator's Context, so the ExoPlayer is pooled
                // under the creator that built it.
                val pool: ExoPlayerPool = ExoPlayerPool.getInstance(context)
                val pools = pool.pools
                var creatorPool = pools[creator]
                if (creatorPool == null) {
                    // Created lazily, one SimplePool per creator, each holding up to MAX_POOL_SIZE
                    // players.
                    creatorPool = Pools.SimplePool(ExoPlayerPool.MAX_POOL_SIZE)
                    pools[creator] = creatorPool
                }
                // SimplePool.release returns false when the pool is full, and in that case the
                // ExoPlayer is released instead of kept.
                if (!creatorPool.release(it)) {
                    it.release()
                }

            }

            // Cleared after pooling, so the manager keeps no reference to a player that now
            // belongs to the pool.
            manager.player = null
            manager.containerView = null
            manager.surface = null
            manager.isReady = false
        }

        playerHelper = null
        // onControlsHidden removes this view model from the VideoPreferences observers, undoing
        // onHostDestroyed.
        onControlsHidden()
    }

    /**
     * Clears the manager's container view, rebinds the helper with its own playbackInfo and
     * playWhenReady, then starts playback through startPlayback2. With no helper, only
     * startPlayback2 runs.
     */
    fun restartPlayback() {
        playerHelper?.run {
            playerManager.containerView = null
            bind(playbackInfo, playWhenReady)
        }

        startPlayback2()
    }

    /**
     * Rebuilds only when there is no helper or the item id differs from currentVideoId. Example: a
     * view moving from id A to id B releases A's player and builds a helper for B's URL, while
     * binding B again only rebinds the existing helper. cacheEnabled defaults to true and
     * hostVisible to the autoplay preference.
     */
    open fun bindPlayer(
        toroPlayer: ToroPlayer,
        containerRef: WeakReference<Container>,
        playbackInfo: PlaybackInfo?,
        playWhenReady: Boolean,
        hostVisible: Boolean?,
        cacheEnabled: Boolean?,
    ) {
        val isNewVideo = playerHelper == null || currentVideoId != videoData?.id

        if (isNewVideo) {
            if (playerHelper != null) {
                releasePlayer()
            }
            // Create new ExoPlayer instance
            playerHelper = ZExoPlayerViewHelper.Builder().apply {
                this.toroPlayer = toroPlayer
                uri = Uri.parse(videoData?.url ?: "")
                config = videoData?.snippetVideoConfig
                this.cacheEnabled = cacheEnabled ?: true
            }.build()
            this.getMediaState()

            // onHostDestroyed adds this view model as a VideoPreferences observer for the new
            // helper's lifetime.
            onHostDestroyed()
        }

        // Recorded after any rebuild, so the next bind with the same id reuses the helper.
        currentVideoId = videoData?.id
        // Sets view helper
        playerHelper?.run {
            this.containerRef = containerRef
            bind(playbackInfo, playWhenReady)
        }
        setHostVisible(hostVisible ?: VideoPreferences.autoplayEnabled)
    }

    override fun showLoader() {
    }

    override fun hideLoader() {
    }

    override fun setHostVisible(visible: Boolean) {
        // Visible resumes the helper and hidden detaches it. Both do nothing without a helper.
        if (visible) playerHelper?.resume() else playerHelper?.detach()
    }

    var actionPlayCallback: (BaseVideoData?) -> Unit = {}
    var actionPauseCallback: (BaseVideoData?) -> Unit = {}
    open val enabled: Boolean = true

    /**
     * True for every subclass except VideoCardViewModel.
     */
    open fun isNotRvV2Type11(): Boolean = this !is VideoCardViewModel

    /**
     * False whenever toroPlayer, its view or its resources are missing.
     */
    val isLandscape: Boolean
        get() = toroPlayer?.playerView?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Paired with onHostDestroyed, which adds the same observer.
     */
    override fun onControlsHidden() {
        VideoPreferences.instance.deleteObserver(this)
    }

    /**
     * Backed by itemClickAction, so setting either one changes both.
     */
    override var onDataCallback: ((BaseVideoData) -> Unit)?
        get() = itemClickAction
        set(value) {
            itemClickAction = value
        }
    /**
     * Backed by bufferEventAction.
     */
    override var onTrackingCallback: ((BaseVideoData, Long, String) -> Unit)?
        get() = bufferEventAction
        set(value) {
            bufferEventAction = value
        }
    override val onPlayCallback: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)?
        get() = playbackProgressAction
    override val onPauseCallback: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)?
        get() = playerEventAction

    var overlayVisibility: Int = View.GONE

    fun setOverlayVisible(show: Boolean) {
        overlayVisibility = if (show) View.GONE else View.VISIBLE
        overlayHelper?.showControls()
        overlayHelper?.hideControls()
    }

    var progressVisibility: Int = View.GONE
    /**
     * Sets the progress indicator from its argument. onPlayerError passes true, while BUFFERING,
     * READY, the first rendered frame and setItem pass false.
     */
    override fun onPlayingChanged(isPlaying: Boolean) {
        progressVisibility =
            if (isPlaying) View.VISIBLE else View.GONE
        overlayHelper?.refresh()
    }

    /**
     * Null in landscape. Otherwise it is the item's ratio followed by ":1", for example 1.77 gives
     * "1.77:1". "0.5625" is used only when there is no item.
     */
    open val aspectRatio: String?
        get() = if (isLandscape) {
            null
        } else {
            videoData?.let { "${it.aspectRatio}:1" }
                ?: "0.5625" // default to 9/16 if no ratio is provided
        }

    /**
     * Uses the fullscreen config only when the item is VideoViewFullscreenData with isFullscreen
     * true. Otherwise it uses the snippet config, or null without an item.
     */
    fun getVideoConfig(): VideoConfig? {
        val fullscreenData = videoData as? VideoViewFullscreenData
        return if (fullscreenData?.isFullscreen == true) {
            videoData?.fullScreenVideoConfig
        } else {
            videoData?.snippetVideoConfig
        }
    }

    /**
     * Returns null without an item, thumbnail or encoded data, or when decoding yields no bytes.
     * BitmapFactory also returns null for bytes that are not an image, and malformed Base64 makes
     * Base64.decode throw.
     */
    fun getThumbnail(): Bitmap? {
        val encoded = videoData?.thumbnail?.encodedData ?: return null
        val bytes = Base64.decode(encoded, Base64.DEFAULT)
        return if (bytes.isNotEmpty()) BitmapFactory.decodeByteArray(bytes, 0, bytes.size) else null
    }

    /**
     * Null unless toroPlayer, its view and that view's Context are all present.
     */
    fun getConnectivityManager(): ConnectivityManager? {
        val player = toroPlayer
        val view = player?.playerView
        val context: Context? = view?.context
        return if (player == null || view == null || context == null) null
        else context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    /**
     * Never null; a fresh PlaybackInfo stands in when there is no helper.
     */
    val playbackInfoSafe: PlaybackInfo
        get() = playerHelper?.playbackInfo ?: PlaybackInfo()

    /**
     * Any exception from unregistering is logged, and the callback is cleared either way, so
     * repeated calls do nothing.
     */
    fun unregisterNetworkListener() {
        networkCallback?.let { callback ->
            try {
                getConnectivityManager()?.unregisterNetworkCallback(callback)
            } catch (e: Exception) {
                AtomicLibInit.logException(e)
            }
            networkCallback = null
        }
    }

    /**
     * Starts a new item session: it clears the item's session, resets start tracking and sets the
     * overlay and progress state back to their initial values.
     */
    override fun setItem(item: BaseVideoData?) {
        videoData = item
        item?.clearVideoSession()
        hasReportedStart = false
        readyTimeMillis = null
        setOverlayVisible(false)
        onPlayingChanged(false)
    }

    /**
     * Marks the item paused, pauses the helper, then invokes actionPauseCallback with the current
     * item, which may be null.
     */
    open fun pausePlayback2() {
        videoData?.isPlaying = false
        playerHelper?.pause()
        hideLoader()
        showLoader()
        onPlayerAttached()
        actionPauseCallback(videoData)
    }

    /**
     * Calls VideoPreferences.notifyStop first, then marks the item playing, plays the helper and
     * invokes actionPlayCallback.
     */
    open fun startPlayback2() {
        VideoPreferences.notifyStop()
        videoData?.isPlaying = true
        playerHelper?.play()
        hideLoader()
        onFullscreenChanged()
        onPlayerReleased()
        actionPlayCallback(videoData)
    }

    open fun isLandscapeMode(): Boolean = isLandscape


    /**
     * The contains check keeps this view model from being added twice when bindPlayer and
     * setPlayerViewHelper both run, which would duplicate every callback. It returns null when
     * there is no helper.
     */
    override fun getMediaState(): Unit? {
        return playerHelper?.run {
            val listeners = playerManager.eventDispatcher.listeners
            if (!listeners.contains(this@BaseVideoVM)) {
                listeners.add(this@BaseVideoVM)
            }
        }
    }


    /**
     * Releases the player and sets toroPlayer to null. setPlayerViewHelper relies on this to
     * release the old helper.
     */
    override fun onHostResumed() {
        releasePlayer()
        toroPlayer = null
    }

    /**
     * Delegates to pausePlayback2, so pausing the host also fires actionPauseCallback.
     */
    override fun onHostPaused() {
         pausePlayback2()
    }

    override fun onHostDestroyed() {
        VideoPreferences.instance.addObserver(this)
    }

    /**
     * Empty here; subclasses can override these hooks to react.
     */
    override fun onPlayerAttached() {

    }

    override fun onPlayerReleased() {

    }

    override fun onFullscreenChanged() {

    }

    /**
     * The overlay helper refreshes its buffering view; the flag itself is not passed on.
     */
    override fun onBufferingChanged(state: Boolean) {
        overlayHelper?.updateBuffering()
    }

    override fun onLoadingChanged2(state: Boolean) {

    }

    /**
     * The flag lives on the data object, so the autoplay event is sent at most once per data
     * instance, through PlaybackAnalytics' default trackPlayPause.
     */
    fun trackAutoPlay() {
        videoData?.let { video ->
            if (!video.isAutoPlayTracked) {
                video.isAutoPlayTracked = true

                super<PlaybackAnalytics>.trackPlayPause(true, true)
            }
        }
    }

    override fun onVideoStop() {

    }

    open val aspectRatioFactor: Float = 1f

    /**
     * Final, so subclasses cannot change how preference changes reach the observer's default
     * handling.
     */
    final override fun update(location: Observable?, `object`: Any?) {
        super<VideoPreferences.VideoPreferencesObserver>.update(location, `object`)
    }

    /**
     * Flushes the tracker, then sends the completed event, and only when a tracking provider
     * exists. It runs on STATE_ENDED and on an automatic position transition.
     */
    override fun videoPlaybackEnded() {
        // Track the completed event
        AtomicLibInit.trackingProvider?.let { tracker ->
            tracker.flush()

            TrackingDispatcher.sendEvent(
                videoData?.baseTrackingData,
                "completed",
                null
            )
        }
    }

    /**
     * The decoder handler gets the first chance. Otherwise, errors with an UnknownHostException
     * are treated as network loss and handled by registering a callback. Every other error is
     * passed to onDataCallback when set, or else logged and tracked as VideoPlayerError with the
     * URL, message and "fullscreen".
     */
    final override fun onPlayerError(error: PlaybackException) {
        val event = error as ExoPlaybackException
        if (!onPlayerError2(event)) {
            val isUnknownHostError =
                error.cause?.cause is UnknownHostException
            if (isUnknownHostError) {
                RequestHeaders.provider?.log("Into Network Error")
                onPlayerAttached()
                // Any earlier callback is removed first, so at most one network callback from this
                // view model is registered.
                unregisterNetworkListener()
                // The request asks for internet capability. Without a ConnectivityManager, the
                // callback is stored but not registered.
                networkCallback = VideoNetworkCallback(this).also { callback ->
                    getConnectivityManager()?.registerNetworkCallback(
                        NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build(),
                        callback,
                    )
                }
                onPlayingChanged(true)
            } else {
                onPlayingChanged(true)
                if (onDataCallback != null) {
                    videoData?.let { video ->
                        onDataCallback?.invoke(video)
                    }
                } else {
                    videoData?.also {
                        // Track the event for video playback error
                        AtomicLibInit.logException(event)
                        ArrayList<String?>().apply {
                            add(it.url)
                            add(event.message)
                            add("fullscreen")
                        }.let { list ->
                            RequestHeaders.provider?.trackError("VideoPlayerError", list)
                        }
                    }
                }
            }
        }
    }

    final override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int,
    ) {

    }

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Used for edge detection against the new state. It is stored at the end of this method.
        val previousState = lastPlaybackState

        // 1. Detect buffering start
        if (previousState != Player.STATE_BUFFERING && playbackState == Player.STATE_BUFFERING) {
            bufferStartTime = System.currentTimeMillis()
        }
        // 2. Detect buffering end
        else if (previousState == Player.STATE_BUFFERING && playbackState != Player.STATE_BUFFERING) {
            // Example: entering BUFFERING at 10_000 ms and leaving at 12_500 ms adds 2_500 ms to
            // totalBufferTime.
            videoData?.let { video ->
                val currentTotal = video.totalBufferTime
                val now = System.currentTimeMillis()
                val start = bufferStartTime ?: 0L
                video.totalBufferTime = currentTotal + (now - start)
            }

        }

        // Every state change cancels the pending stall check, and it is re-armed only while
        // buffering. It therefore runs only after 30 s of BUFFERING with no other state change.
        stallCheckRunnable?.let {
            mainHandler.removeCallbacks(it)
            if (playbackState == Player.STATE_BUFFERING) {
                mainHandler.postDelayed(it, stallTimeoutMillis)
            }
        }

        if (playbackState == Player.STATE_ENDED) {
            videoPlaybackEnded()
        }
        // Buffering is shown only when playback is wanted, not while paused.
        val buffering = playbackState == Player.STATE_BUFFERING && playWhenReady
        onBufferingChanged(buffering)
        // True when playback is not wanted and the item is marked paused. It is false without an
        // item.
        val loading = !playWhenReady && videoData?.let {
            it.isPaused
        } ?: false
        onLoadingChanged2(loading)

        if ((playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY)) {
            onPlayingChanged(false)
        }

        // Set once per item, on the first BUFFERING while playWhenReady is true, and cleared by
        // setItem.
        if (playWhenReady && playbackState == Player.STATE_BUFFERING && readyTimeMillis == null) {
            readyTimeMillis = System.currentTimeMillis()
        }

        // Runs once per item. Example: readyTimeMillis 5_000 and READY at 5_800 gives a loading
        // time of 800 ms. READY without prior buffering gives about 0.
        if (!hasReportedStart && playWhenReady && playbackState == Player.STATE_READY) {
            hasReportedStart = true
            val loadingTime = (System.currentTimeMillis() - (readyTimeMillis
                ?: System.currentTimeMillis()))
            // The start event's var3 carries whether autoplay is disabled.
            val autoplayDisabled = !VideoPreferences.autoplayEnabled
            AtomicLibInit.trackingProvider?.let {
                it.flush()
                TrackingDispatcher.trackEvent(
                    videoData?.baseTrackingData,
                    "start",
                    mapOf("var3" to autoplayDisabled),
                    null,
                    null,
                )
            }

            videoData?.let { video ->
                onTrackingCallback?.invoke(
                    video, loadingTime, videoSizeKey ?: ""
                )
            }
        }

        // Saved so the next call can detect buffering transitions.
        lastPlaybackState = playbackState

    }

    /**
     * These remaining listener callbacks are final no-ops, so subclasses cannot react to them.
     */
    final override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    final override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    /**
     * Called when the player reports its first rendered frame; it resets the overlay and hides the
     * progress state.
     */
    override fun onRenderedFirstFrame() {
        setOverlayVisible(true)
        onPlayingChanged(false)
    }

    /**
     * Example: a 1280 by 720 stream gives "1280_720", which is later passed to the tracking
     * callback.
     */
    final override fun onVideoSizeChanged(videoSize: VideoSize) {
        videoSizeKey = "${videoSize.width}_${videoSize.height}"
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    final override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
    }


    final override fun onCues(cues: List<Cue>) {}

    final override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    final override fun onLoadingChanged(isLoading: Boolean) {}

    final override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    final override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    final override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    final override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    final override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    final override fun onIsLoadingChanged(isLoading: Boolean) {}

    /**
     * An automatic transition, such as a repeating item looping back to its start, counts as a
     * completed playback.
     */
    final override fun onPositionDiscontinuity(reason: Int) {
        when(reason) {
            Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> videoPlaybackEnded()
        }
    }

    final override fun onIsPlayingChanged(isPlaying: Boolean) {}

    final override fun onRepeatModeChanged(repeatMode: Int) {}

    final override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    final override fun onPlayerErrorChanged(error: PlaybackException?) {}

    final override fun onMetadata(metadata: Metadata) {}

    final override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    final override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    final override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    final override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    final override fun onEvents(player: Player, events: Player.Events) {
    }

    final override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    final override fun onVolumeChanged(volume: Float) {}

    /**
     * Delegates to setOverlayVisible(false), which sets overlayVisibility to VISIBLE.
     */
    open fun showOverlay() {
        setOverlayVisible(false)
    }
}
