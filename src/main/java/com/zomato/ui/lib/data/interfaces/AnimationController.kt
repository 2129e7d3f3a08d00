/*
 * Adds one required call, notifyCompletelyVisibleItemEvent, to ViewVisibilityListener and gives
 * default bodies for its other hooks. dispatchLifecycleState does nothing by default.
 * trackVisibility walks the list's visible positions and reports each one through the caller's
 * lambdas.
 */
package com.zomato.ui.lib.data.interfaces

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * Runs the animations of a list's items as they come into view. The lifecycle and visibility
 * hooks hand each visible position to the callbacks.
 */
interface AnimationController : ViewVisibilityListener {
    suspend fun notifyCompletelyVisibleItemEvent(
        view: ZTouchInterceptRecyclerView,
        adapter: UniversalAdapter,
        overlappingView: View?,
        excludeArea: ((targetView: View) -> Int),
        minVisibilityRange: ((targetView: View) -> Float),
        visibleItemLambda: (Int) -> Unit,
        animateSearchPlaceholderLambda: (Boolean) -> Unit
    )

    override fun dispatchLifecycleState(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        container: Container?,
        itemView: View?,
        excludeArea: (View) -> Boolean,
        minVisibilityRange: (View) -> Float,
    ) {
    }

    override suspend fun trackVisibility(
        recyclerView: ZTouchInterceptRecyclerView?,
        adapter: UniversalAdapter?,
        itemView: View?,
        excludeArea: ((View) -> Boolean)?,
        minVisibilityRange: ((View) -> Float)?,
        onItemCompletelyVisible: ((Int) -> Unit)?,
        onVisibilityChanged: ((Int) -> Unit)?,
    ) {
        // Any layout manager other than a LinearLayoutManager or one of its subclasses ends
        // tracking with no callbacks.
        val manager = recyclerView?.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        // The find calls return -1 when nothing is laid out, so an empty list also stops here.
        if (first < 0 || last < first) return
        for (position in first..last) {
            val child = manager.findViewByPosition(position) ?: continue
            if (excludeArea?.invoke(child) == true) continue
            val visible = getVisibilityPercentage(child)
            // Runs for every visible item that is not excluded, whatever share of it is on screen.
            onVisibilityChanged?.invoke(position)
            // With no threshold the item must be fully visible: 80% shown passes a threshold of 75
            // but fails the default of 100.
            if (visible >= (minVisibilityRange?.invoke(child) ?: 100f)) onItemCompletelyVisible?.invoke(position)
        }
    }
}
