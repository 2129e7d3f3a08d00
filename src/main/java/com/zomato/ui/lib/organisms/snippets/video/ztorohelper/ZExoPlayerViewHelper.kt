package com.zomato.ui.lib.organisms.snippets.video.ztorohelper

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ZExoPlayerManager
import java.lang.ref.WeakReference

/**
 * Plays one video for one snippet: binds the snippet's player view to a player from [creator],
 * starts, pauses and seeks it, and remembers where playback is so it can resume there.
 */
class ZExoPlayerViewHelper @JvmOverloads constructor(
    val toroPlayer: ToroPlayer,
    val uri: Uri,
    val creator: ZExoCreator,
    private val autoPlay: Boolean = true,
    useHardwareDecoder: Boolean = true
) {
    var config: VideoConfig? = null

    /** Whether a decoder failure may be retried once on a fresh helper. */
    var decoderFallback: Boolean = useHardwareDecoder

    var containerRef: WeakReference<Container>? = null
    val handler = Handler(Looper.getMainLooper())
    val playerManager = ZExoPlayerManager(creator, uri)

    /** The snippet's own player events: the player view when it listens for them. */
    var listener: Player.Listener? = toroPlayer as? Player.Listener

    private var savedInfo: PlaybackInfo = PlaybackInfo()
    internal var playWhenReady = false

    /** Where playback is now (or was when the player was let go). */
    val playbackInfo: PlaybackInfo
        get() {
            playerManager.player?.let {
                savedInfo.resumeWindow = it.currentMediaItemIndex
                savedInfo.resumePosition = it.currentPosition
            }
            return savedInfo
        }

    val latestPlaybackInfo: PlaybackInfo get() = playbackInfo

    val isPlaying: Boolean get() = playerManager.player?.isPlaying == true

    val duration: Long get() = playerManager.player?.duration ?: 0L

    fun setPlaybackInfo(info: PlaybackInfo?) {
        savedInfo = info ?: PlaybackInfo()
        playerManager.player?.seekTo(savedInfo.resumeWindow, savedInfo.resumePosition)
    }

    /** Prepares the video from the given place and shows it in the snippet's player view. */
    fun bind(info: PlaybackInfo?, playWhenReady: Boolean) {
        savedInfo = info ?: savedInfo
        this.playWhenReady = playWhenReady && autoPlay
        listener?.let { playerManager.eventDispatcher.listeners.add(it) }
        playerManager.setHost(this)
        playerManager.prepare(savedInfo.resumeWindow, savedInfo.resumePosition)
        playerManager.setPlayerView(toroPlayer.playerView as? PlayerView)
        playerManager.player?.playWhenReady = this.playWhenReady
    }

    fun play() {
        playWhenReady = true
        playerManager.player?.playWhenReady = true
    }

    fun pause() {
        playWhenReady = false
        playerManager.player?.playWhenReady = false
    }

    /** Shows the video again after [detach], playing if it was playing. */
    fun resume() {
        playerManager.setPlayerView(toroPlayer.playerView as? PlayerView)
        if (playWhenReady) play()
    }

    /** Stops showing the video, keeping the player and the place it is at. */
    fun detach() {
        playbackInfo
        // The player stops; playWhenReady is kept, so resume plays again if it was playing.
        playerManager.player?.playWhenReady = false
        playerManager.setPlayerView(null)
    }

    fun seekTo(position: Long?) {
        position ?: return
        playerManager.player?.seekTo(position)
    }

    fun mute() {
        playerManager.player?.volume = 0f
    }

    fun unmute() {
        playerManager.player?.volume = 1f
    }

    /** Whether the video is shown full screen (its full screen config then applies). */
    var isFullScreen: Boolean = false
        private set

    fun enterFullScreen() {
        isFullScreen = true
    }

    fun exitFullScreen() {
        isFullScreen = false
    }

    /** Collects what a helper needs; the same field goes by several names for different callers. */
    class Builder {
        var toroPlayer: ToroPlayer? = null
        var uri: Uri = Uri.EMPTY
        var config: VideoConfig? = null
        var cacheEnabled: Boolean = true
        var playbackInfo: PlaybackInfo? = null
        var autoPlay: Boolean = true
        var useHardwareDecoder: Boolean = true
        var shouldTakeAudioFocus: Boolean = true
        var shouldKeepScreenOn: Boolean = true

        var playable: ToroPlayer?
            get() = toroPlayer
            set(value) {
                toroPlayer = value
            }

        var player: ToroPlayer?
            get() = toroPlayer
            set(value) {
                toroPlayer = value
            }

        var videoConfig: VideoConfig?
            get() = config
            set(value) {
                config = value
            }

        /** A helper on the app's default player config, or null without a player view. */
        fun build(): ZExoPlayerViewHelper? {
            val player = toroPlayer ?: return null
            val provider = ZExoCreatorProvider.getInstance(player.playerView.context)
            return build(provider.getCreator(provider.getDefaultConfig()))
        }

        fun build(creator: ZExoCreator): ZExoPlayerViewHelper {
            val player = requireNotNull(toroPlayer) { "A player view is needed to play video" }
            return ZExoPlayerViewHelper(player, uri, creator, autoPlay, useHardwareDecoder).also { helper ->
                helper.config = config
                playbackInfo?.let { helper.setPlaybackInfo(it) }
            }
        }

        fun bind(creator: ZExoCreator): ZExoPlayerViewHelper = build(creator)

        /** A helper that decodes in hardware first, falling back once on a decoder failure. */
        fun useHardwareDecoder(creator: ZExoCreator): ZExoPlayerViewHelper {
            useHardwareDecoder = true
            return build(creator)
        }
    }
}
