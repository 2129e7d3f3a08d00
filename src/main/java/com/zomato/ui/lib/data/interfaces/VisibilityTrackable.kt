package com.zomato.ui.lib.data.interfaces

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * Told of lifecycle events so that it can pass them to the visible items of a list.
 */
interface VisibilityTrackable {
    fun onLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter,
        container: Container,
        view: View,
        excludeArea: Rect.() -> Rect,
        minVisibilityRange: Int.() -> Int,
    ) {
    }

    fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        container: Container?,
        view: View?,
        excludeArea: ((targetView: View) -> Int),
        minVisibilityRange: ((targetView: View) -> Float)
    ) {
    }

    /**
     * The action that tells the list's items from a start position up to (not including) an end
     * position of the lifecycle state: each gets it as its change payload.
     */
    fun createLifecycleEventAction(
        type: Lifecycle.State,
        adapter: UniversalAdapter,
        container: Container,
        view: View,
        excludeArea: Rect.() -> Rect,
        minVisibilityRange: Int.() -> Int,
    ): (Int, Int) -> Unit = { start, end ->
        for (position in start until minOf(end, adapter.itemCount)) {
            adapter.notifyItemChanged(position, type)
        }
    }
}
