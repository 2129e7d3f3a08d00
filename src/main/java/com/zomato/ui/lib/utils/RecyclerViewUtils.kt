package com.zomato.ui.lib.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Helpers for lists.
 */
object RecyclerViewUtils {
    @JvmStatic
    fun scrollRecyclerSmoothly(position: Int, recyclerView: RecyclerView?) {
        recyclerView ?: return
        if (position >= 0) recyclerView.smoothScrollToPosition(position)
    }

    /**
     * A vertical list of fixed size whose items do not animate when they change.
     */
    @JvmStatic
    fun configureRecyclerView(recyclerView: RecyclerView?) {
        recyclerView ?: return
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(recyclerView.context)
        recyclerView.itemAnimator = null
        recyclerView.setHasFixedSize(true)
    }
}
