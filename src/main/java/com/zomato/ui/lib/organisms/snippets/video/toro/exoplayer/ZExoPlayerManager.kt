package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoCreator
import java.util.LinkedHashSet

/**
 * Owns one snippet's player while it shows video: takes a player from the pool (or builds one),
 * prepares the video on it, shows it in the container view and passes its events to every
 * listener added to [eventDispatcher].
 */
class ZExoPlayerManager(val creator: ZExoCreator, val uri: Uri) {

    /** Fans one player's events out to the listeners the snippet registered. */
    class EventDispatcher : Player.Listener {
        val listeners: MutableSet<Player.Listener> = LinkedHashSet()

        override fun onPlaybackStateChanged(playbackState: Int) = listeners.toList().forEach { it.onPlaybackStateChanged(playbackState) }

        override fun onIsPlayingChanged(isPlaying: Boolean) = listeners.toList().forEach { it.onIsPlayingChanged(isPlaying) }

        override fun onIsLoadingChanged(isLoading: Boolean) = listeners.toList().forEach { it.onIsLoadingChanged(isLoading) }

        override fun onPlayerError(error: PlaybackException) = listeners.toList().forEach { it.onPlayerError(error) }

        override fun onRenderedFirstFrame() = listeners.toList().forEach { it.onRenderedFirstFrame() }

        override fun onVolumeChanged(volume: Float) = listeners.toList().forEach { it.onVolumeChanged(volume) }
    }

    val eventDispatcher = EventDispatcher()
    var innerListener: Player.Listener? = null
    var player: ExoPlayer? = null
    var isListening = false
    var containerView: PlayerView? = null
    var surface: Any? = null
    var isReady = false
    private var host: Any? = null

    /** Who the player is playing for; null once the snippet lets it go. */
    fun setHost(host: Any?) {
        this.host = host
    }

    /** Makes sure a player exists and has the video prepared, starting from the given place. */
    fun prepare(resumeWindow: Int, resumePosition: Long) {
        val exo = player ?: (ExoPlayerPool.getInstance(creator.context).acquire(creator) ?: creator.createPlayer()).also { player = it }
        if (!isListening) {
            exo.addListener(eventDispatcher)
            isListening = true
        }
        if (!isReady) {
            exo.setMediaSource(creator.createMediaSource(uri))
            exo.prepare()
            isReady = true
        }
        if (resumePosition > 0) exo.seekTo(resumeWindow, resumePosition)
    }

    /** Shows the player in this view, taking it off the one it was shown in before. */
    fun setPlayerView(view: PlayerView?) {
        if (containerView === view) return
        containerView?.player = null
        containerView = view
        view?.player = player
    }
}
