package com.zomato.ui.lib.data.interfaces

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * Hands lifecycle states to the items of a list and tracks how much of each is visible.
 */
interface ViewVisibilityListener {
    fun dispatchLifecycleState(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        container: Container?,
        itemView: View?,
        excludeArea: (View) -> Boolean,
        minVisibilityRange: (View) -> Float,
    )

    /**
     * The share of child's area that is on screen, from 0 to 100.
     */
    fun getVisibilityPercentage(child: View): Float {
        val rect = Rect()
        if (!child.getLocalVisibleRect(rect) || child.width == 0 || child.height == 0) return 0f
        return rect.width() * rect.height() * 100f / (child.width * child.height)
    }

    suspend fun trackVisibility(
        recyclerView: ZTouchInterceptRecyclerView?,
        adapter: UniversalAdapter?,
        itemView: View? = null,
        excludeArea: ((View) -> Boolean)? = null,
        minVisibilityRange: ((View) -> Float)? = null,
        onItemCompletelyVisible: ((Int) -> Unit)? = null,
        onVisibilityChanged: ((Int) -> Unit)? = null,
    )
}
