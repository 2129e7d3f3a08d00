package com.zomato.ui.atomiclib.utils.rv

import androidx.recyclerview.widget.RecyclerView

/** Hands a list's scroll-state changes and scrolls to [listener], each only when its flag is set. */
class ScrollListenerWrapper(
    private val forwardStateChanges: Boolean,
    private val forwardScrolls: Boolean,
    private val listener: RecyclerView.OnScrollListener
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (forwardStateChanges) listener.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (forwardScrolls) listener.onScrolled(recyclerView, dx, dy)
    }
}
