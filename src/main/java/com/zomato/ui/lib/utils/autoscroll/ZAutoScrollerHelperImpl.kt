/*
 * Auto-scrolls a RecyclerView one item at a time on a java.util.Timer, started on ON_RESUME and
 * stopped on ON_PAUSE or ON_STOP. startAutoScroll reads autoScrollConfig, so the config must be
 * set before a resume or manual start; a missing or disabled config only stops scrolling. Each
 * tick runs on the timer's background thread and posts scrollToNext to the RecyclerView's UI
 * thread.
 */
package com.zomato.ui.lib.utils.autoscroll

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.InfiniteUniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import java.util.Timer
import java.util.TimerTask

class ZAutoScrollerHelperImpl(
    val recyclerView: RecyclerView,
    val adapter: UniversalAdapter,
    val lifecycleOwner: LifecycleOwner?
) : LifecycleEventObserver {

    var autoScrollConfig: AutoScrollConfig? = null
    var timerTask: AutoScrollTask? = null
    /**
     * Last position scrolled to; stop and start never reset it, so a resumed scroller continues
     * from there.
     */
    var scrollPosition = 0
    /**
     * Non-null only while a schedule is live; stopAutoScroll uses it as the running flag.
     */
    var timer: Timer? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> startAutoScroll()

            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> stopAutoScroll()

            else -> Unit
        }
    }

    fun stopAutoScroll() {
        if (timer == null) {
            return
        }
        timer?.cancel()
        timer?.purge()
        timer = null
        timerTask?.cancel()
        timerTask = null
    }

    fun startAutoScroll() {
        val autoScrollConfig = autoScrollConfig

        // Comparing with true treats a null autoScrollEnabled as disabled.
        if (autoScrollConfig == null || autoScrollConfig.autoScrollEnabled != true) {
            stopAutoScroll()
            return
        }

        // Drops any running timer first, so repeated resumes never leave two timers scrolling.
        stopAutoScroll()
        // Scrolling only makes sense with more than one item.
        if (adapter.itemCount > 1) {
            // Duration is in seconds: 5 gives 5000 ms, null gives 3000 ms, used as both first
            // delay and period.
            val delay = (autoScrollConfig.autoScrollDuration ?: 3) * 1_000L
            timer = Timer()
            val task = AutoScrollTask()
            timerTask = task
            timer?.scheduleAtFixedRate(task, delay, delay)
        }
    }

    inner class AutoScrollTask : TimerTask() {
        override fun run() {
            val currentAutoScrollConfig = autoScrollConfig
            // Re-checked on every tick because the config may change after scheduling; a disabled
            // tick skips but the timer keeps running.
            if (currentAutoScrollConfig == null || currentAutoScrollConfig.autoScrollEnabled != true) {
                return
            }

            recyclerView.post { scrollToNext() }
        }
    }

    /** Moves the list on by one item; an infinite list jumps back to its start after 500. */
    fun scrollToNext() {
        // On an infinite adapter, 499 becomes 500, resets to 0 and jumps there; other adapters
        // keep counting up.
        scrollPosition++
        if (recyclerView.adapter is InfiniteUniversalAdapter && scrollPosition == 500) {
            // The jump back to 0 is not animated.
            scrollPosition = 0
            recyclerView.scrollToPosition(0)
        } else {
            recyclerView.smoothScrollToPosition(scrollPosition)
        }
    }
}
