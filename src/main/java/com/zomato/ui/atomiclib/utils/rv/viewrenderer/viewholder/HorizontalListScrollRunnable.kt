/*
 * Runs after a horizontal row binds and reads the row's scrollData. With a scrollToPos and no
 * reset flag, it smooth-scrolls the snapshot container to that position unless it already shows.
 * With the reset flag set, it jumps the holder's list to position 0 and clears the flag.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/** Posted after a horizontal list binds: scrolls to the data's requested position, or resets to the start. */
class HorizontalListScrollRunnable(
    private val dataType: HorizontalRvData,
    private val holder: HorizontalListViewHolder,
    private val newScrollSnapshot: Container,
) : Runnable {
    override fun run() {
        val scrollData = dataType.scrollData ?: return
        // takeIf makes result null when a reset is requested, so control passes to the reset
        // branch.
        val result = scrollData.scrollToPos?.takeIf {
            !scrollData.shouldResetScroll
        }?.let {
            val validPosition = it.toInt()
            // A negative position ends run() with no scroll at all.
            if (validPosition <= -1 || validPosition == Int.MIN_VALUE) {
                return
            }
            // runCatching yields a non-null Result even on failure, so the reset branch is skipped
            // whenever a position was handled here.
            runCatching {
                val layoutManager = newScrollSnapshot.getLayoutManager()
                val linearLayoutManager = if (layoutManager is LinearLayoutManager) {
                    layoutManager
                } else {
                    null
                }

                // Without a LinearLayoutManager, both bounds fall back to 0, so any position other
                // than 0 is scrolled to. With 3..6 visible, 8 scrolls and 5 does not.
                val firstVisiblePos = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
                val lastVisiblePos = linearLayoutManager?.findLastVisibleItemPosition() ?: 0

                if (validPosition < firstVisiblePos || validPosition > lastVisiblePos) {
                    newScrollSnapshot.smoothScrollToPosition(validPosition)
                }
            }
        }

        if (result == null && scrollData.shouldResetScroll) {
            holder.recyclerView.scrollToPosition(0)
            // Clearing the flag makes the reset a one-time jump until the data sets it again.
            scrollData.shouldResetScroll = false
        }
    }
}
