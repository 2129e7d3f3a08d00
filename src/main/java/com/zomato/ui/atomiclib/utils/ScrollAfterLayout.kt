package com.zomato.ui.atomiclib.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Run after a jump near the target: scrolls smoothly the rest of the way to it. */
class ScrollAfterLayout(
    private val layoutManager: LinearLayoutManager,
    private val recyclerView: RecyclerView,
    private val targetPosition: Int
) : Runnable {
    override fun run() {
        if (recyclerView.layoutManager === layoutManager) {
            recyclerView.smoothScrollToPosition(targetPosition)
        }
    }
}
