/*
 * Drives a timed item loop on a main-looper Handler. Each run of animRunnable shows the next index
 * and reposts itself after interval, until shouldAnimate fails. Subclasses supply bind, showItem
 * and startAnimation. container.isAnimationRunning is shared state: stopAnimation clears it, and
 * onAttachToWindow starts the loop only when it is not set.
 */
package com.zomato.ui.lib.molecules

import android.os.Handler
import android.os.Looper
import android.widget.ViewSwitcher
import com.zomato.ui.atomiclib.data.SwitchAnimData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherAnimContainer

/**
 * Shows the items of a container one after the other in a switcher, moving on every interval.
 * It runs only while the view is attached and there is more than one item.
 */
abstract class AnimHandler<T>(
    private val switcherView: ViewSwitcher?,
    private val animData: SwitchAnimData?,
    val communicator: AnimCommunicator<T>
) : AnimationPauser, ViewRenderer {

    var container: ViewSwitcherAnimContainer<T>? = null
    var currentIndex: Int = 0
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Uses intervalTime from animData when present, otherwise 3300 ms.
     */
    protected val interval: Long
        get() = animData?.intervalTime?.toLong() ?: DEFAULT_INTERVAL

    val animRunnable: Runnable = object : Runnable {
        override fun run() {
            // Checked on each tick, so a container with one item or with animation disabled ends
            // the loop without a repost.
            if (!shouldAnimate()) return
            // Not wrapped here: with 3 items and currentIndex 2, showItem gets 3.
            showItem(currentIndex + 1)
            handler.postDelayed(this, interval)
        }
    }

    fun getHandler(): Handler = handler

    fun getItemCount(): Int = container?.data?.size ?: 0

    fun shouldAnimate(): Boolean = getItemCount() > 1 && container?.shouldDisableAnimation != true

    abstract fun bind(container: ViewSwitcherAnimContainer<T>)

    abstract fun showItem(position: Int)

    override fun stopAnimation() {
        // Removing the pending run means no tick fires after a stop; clearing the flag lets the
        // next attach start again.
        handler.removeCallbacks(animRunnable)
        container?.isAnimationRunning = false
    }

    override fun onAttachToWindow() {
        // The flag check keeps a second runnable from being posted while one is queued.
        if (container?.isAnimationRunning != true) startAnimation()
    }

    override fun onDetachFromWindow() {
        stopAnimation()
    }

    companion object {
        const val DEFAULT_INTERVAL = 3300L
    }
}
