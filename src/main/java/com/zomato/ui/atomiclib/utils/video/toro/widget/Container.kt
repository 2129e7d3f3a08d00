package com.zomato.ui.atomiclib.utils.video.toro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.video.toro.PlayerSelector
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayable
import com.zomato.ui.atomiclib.utils.video.toro.VideoCacheManager
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import java.lang.ref.WeakReference

/**
 * A list that plays the videos of its items: whenever it settles, its player selector picks, among
 * the attached items that play video (ToroPlayable or Playable, the view or its holder), those that
 * play; the others pause. Paused playback is kept by the cache manager's key for the item.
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

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) refreshPlayback()
                else if (shouldStopVideosOnScroll) attachedPlayers().forEach { it.pause() }
            }
        })
        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                post { refreshPlayback() }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                playersOf(view).forEach { it.pause() }
                (playableOf(view))?.let { savePlaybackInfo(it) }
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
        attachedPlayers().forEach { it.pause() }
    }

    fun resumePlayback() {
        playbackPaused = false
        refreshPlayback()
    }

    /** An enclosing list scrolled this one by [dx]: the players shown may have changed. */
    fun handleScroll(dx: Int) = refreshPlayback()

    /** Lets the selector pick again among the attached players. */
    fun refreshPlayback() {
        val players = attachedPlayers()
        if (playbackPaused) {
            players.forEach { it.pause() }
            return
        }
        val selected = playerSelector.select(this, ArrayList(players)).toSet()
        players.forEach { if (it in selected) { if (!it.isPlaying()) it.play() } else it.pause() }
    }

    private fun attachedPlayers(): List<ToroPlayable> =
        (0 until childCount).flatMap { playersOf(getChildAt(it)) }

    private fun playersOf(view: View): List<ToroPlayable> {
        val holder = getChildViewHolder(view)
        return listOfNotNull(view as? ToroPlayable, holder as? ToroPlayable, playableOf(view)?.let { PlayableAdapter(it) })
            .distinctBy { (it as? PlayableAdapter)?.playable ?: it }
    }

    private fun playableOf(view: View): Playable? = (view as? Playable) ?: (getChildViewHolder(view) as? Playable)

    private fun savePlaybackInfo(playable: Playable) {
        cacheManager?.getKeyForOrder(playable.getPlayOrder())?.let { playbackInfos[it] = playable.getPlaybackInfo() }
    }

    /** A Playable seen as a ToroPlayable, prepared on its first play with the playback saved for it. */
    private inner class PlayableAdapter(val playable: Playable) : ToroPlayable {
        override fun play() {
            if (!playable.isPrepared()) {
                playable.prepare(WeakReference(this@Container), getPlaybackInfo(playable.getPlayOrder()))
            }
            playable.play()
        }

        override fun pause() = playable.pause()
        override fun isPlaying(): Boolean = playable.isPlaying()
        override fun wantsToPlay(): Boolean = playable.isAutoPlayable()
        override fun getPlayerOrder(): Int = playable.getPlayOrder()
        override fun equals(other: Any?): Boolean = other is PlayableAdapter && other.playable === playable
        override fun hashCode(): Int = System.identityHashCode(playable)
    }
}
