/*
 * Measures how much of a list item is on screen and passes lifecycle state changes to a
 * Container's items. onLifecycleEvent builds one action with createLifecycleEventAction, then
 * invokes it once with a start and an end position, but only while the container is attached to a
 * window and has children.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.interfaces.VisibilityTrackable

object ResLifecycleNotifier : VisibilityTrackable {
    /** The share of a list item's view that is on screen: 0 when none of it is, 1 when all is. */
    fun getChildVisibility(holderView: View): Float {
        val visible = Rect()
        // A zero-height view would divide by zero, and getLocalVisibleRect returns false when no
        // part is visible, so both give 0; a 200 px item with 50 px showing gives 0.25.
        if (holderView.height <= 0 || !holderView.getLocalVisibleRect(visible)) return 0f
        return visible.height().toFloat() / holderView.height
    }

    override fun onLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter,
        container: Container,
        view: View,
        excludeArea: Rect.() -> Rect,
        minVisibilityRange: Int.() -> Int,
    ) {
        val action = createLifecycleEventAction(type, adapter, container, view, excludeArea, minVisibilityRange)

        // notify the visible range widened by two items on each side
        if( container.isAttachedToWindow  && container.childCount > 0) {
            // Example: first visible 5 and last visible 9 give startPos 3 and endPos 11, so the
            // action gets (3, 12); a first position of -1 is clamped to 0, a non-linear layout
            // manager yields (0, 2), and the end is not capped at the item count.
            val startPos: Int = Math.max(0, (container.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                    .let { if (it == null) -1 else it - 2})
            val endPos: Int = (container.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                    .let { if (it == null) 1 else it + 2}
            action.invoke(startPos, endPos + 1)
        }
    }
}
