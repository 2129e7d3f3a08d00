package com.zomato.ui.atomiclib.utils.video.toro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.video.toro.PlayerSelector
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayer
import com.zomato.ui.atomiclib.utils.video.toro.VideoCacheManager
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.IdentityHashMap

/**
 * A list that plays the videos of its items: whenever it settles, its player selector picks, among
 * the attached players (the item view or its holder) that can play and may play now, those that
 * play; the others pause. A player is prepared, with the playback saved for it, before it first
 * plays; a player that leaves the list is paused and released, and its playback is kept by the
 * cache manager's key for its order.
 */
open class Container @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var playerSelector: PlayerSelector = PlayerSelector.DEFAULT
        private set

    var cacheManager: VideoCacheManager? = null
        private set

    /** Whether the videos pause while the list scrolls and pick again when it settles. */
    var shouldStopVideosOnScroll: Boolean = false

    private var playbackPaused = false
    private val playbackInfos = HashMap<Any, PlaybackInfo>()
    private val preparedPlayers: MutableSet<ToroPlayer> = Collections.newSetFromMap(IdentityHashMap())

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) refreshPlayback()
                else if (shouldStopVideosOnScroll) attachedPlayers().forEach { if (it.isPlaying) it.pause() }
            }
        })
        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                playersOf(view).forEach { it.onContainerBound(this@Container) }
                post { refreshPlayback() }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                playersOf(view).forEach { player ->
                    savePlaybackInfo(player)
                    if (player.isPlaying) player.pause()
                    if (preparedPlayers.remove(player)) player.release()
                }
            }
        })
    }

    fun setPlayerSelector(selector: PlayerSelector?) {
        playerSelector = selector ?: PlayerSelector.DEFAULT
        refreshPlayback()
    }

    fun setCacheManager(manager: VideoCacheManager?) {
        cacheManager = manager
    }

    /** The playback saved for the item of [order], or a fresh one. */
    fun getPlaybackInfo(order: Int): PlaybackInfo =
        cacheManager?.getKeyForOrder(order)?.let { playbackInfos[it] } ?: PlaybackInfo()

    fun pausePlayback() {
        playbackPaused = true
        attachedPlayers().forEach { if (it.isPlaying) it.pause() }
    }

    fun resumePlayback() {
        playbackPaused = false
        refreshPlayback()
    }

    /** An enclosing list scrolled this one by [dx]: the players shown may have changed. */
    fun handleScroll(dx: Int) = refreshPlayback()

    /** Lets the selector pick again among the attached players that can and may play. */
    fun refreshPlayback() {
        val players = attachedPlayers()
        val selected = if (playbackPaused) emptySet() else
            playerSelector.select(this, ArrayList(players.filter { it.isPlayable && it.isPlaybackAllowed })).toSet()
        players.forEach { player ->
            if (player in selected) {
                if (preparedPlayers.add(player)) {
                    player.prepare(WeakReference(this), getPlaybackInfo(player.playerOrder))
                }
                if (!player.isPlaying) player.play()
            } else if (player.isPlaying) {
                player.pause()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post { refreshPlayback() }
    }

    override fun onDetachedFromWindow() {
        preparedPlayers.toList().forEach { player ->
            savePlaybackInfo(player)
            if (player.isPlaying) player.pause()
            player.release()
        }
        preparedPlayers.clear()
        super.onDetachedFromWindow()
    }

    private fun attachedPlayers(): List<ToroPlayer> =
        (0 until childCount).flatMap { playersOf(getChildAt(it)) }

    private fun playersOf(view: View): List<ToroPlayer> =
        listOfNotNull(view as? ToroPlayer, getChildViewHolder(view) as? ToroPlayer).distinct()

    private fun savePlaybackInfo(player: ToroPlayer) {
        if (player !in preparedPlayers) return
        val info = player.playbackInfo ?: return
        cacheManager?.getKeyForOrder(player.playerOrder)?.let { playbackInfos[it] = info }
    }
}
