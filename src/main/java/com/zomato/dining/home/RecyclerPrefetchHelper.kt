package com.zomato.dining.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView

object RecyclerPrefetchHelper {

    /**
     * Reports the visible adapter-position range of [view], widened by two items on each side.
     *
     * @param view            the RecyclerView to read positions from; nothing is reported unless it is
     *                        attached to a window and has children
     * @param onRangeChanged  invoked with `(max(0, firstVisible - 2), lastVisible + 2 + 1)`
     */
    @JvmStatic
    fun dispatchVisibleRange(
        view: ZTouchInterceptRecyclerView,
        onRangeChanged: (start: Int, endExclusive: Int) -> Unit
    ) {
        // Detached or empty views report nothing.
        if (!view.isAttachedToWindow || view.childCount <= 0) return
        val firstVisible = (view.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
        val lastVisible = (view.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
        // Example: visible 5..9 gives (3, 12). Without a LinearLayoutManager both positions are
        // -1, giving (0, 2).
        val start = maxOf(0, firstVisible - 2)
        val endExclusive = lastVisible + 2 + 1
        onRangeChanged(start, endExclusive)
    }
}
