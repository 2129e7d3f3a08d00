package com.zomato.ui.lib.organisms.snippets.imagetext.v2type76

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.TimerTask

/** Scrolls the snippet's list one item on (back to the first after the last) when it runs. */
class ScrollTimerTask(private val itemCount: Int, private val recyclerView: RecyclerView) : TimerTask() {
    override fun run() {
        if (itemCount <= 0) return
        recyclerView.post {
            val current = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            recyclerView.smoothScrollToPosition((current.coerceAtLeast(0) + 1) % itemCount)
        }
    }
}
