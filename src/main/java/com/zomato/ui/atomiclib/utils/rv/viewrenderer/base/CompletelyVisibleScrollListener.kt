/*
 * Once the list stops scrolling, it reads the completely visible range from a LinearLayoutManager.
 * It then sends every adapter position a partial change saying whether that position lies in the
 * range.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload

/**
 * When a horizontal list settles, tells each of its rows whether it is now completely visible, as a
 * CompletelyVisiblePayload.
 */
class CompletelyVisibleScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        // Any other layout manager, or a missing adapter, ends the call with no notification.
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val adapter = recyclerView.adapter ?: return
        val first = lm.findFirstCompletelyVisibleItemPosition()
        val last = lm.findLastCompletelyVisibleItemPosition()
        for (position in 0 until adapter.itemCount) {
            // NO_POSITION means no row fully shows, so every row gets false. For example, first 2
            // and last 4 of 10 rows give true to 2, 3 and 4 and false to the rest, off-screen rows
            // included.
            adapter.notifyItemChanged(position, CompletelyVisiblePayload(first != RecyclerView.NO_POSITION && position in first..last))
        }
    }
}
