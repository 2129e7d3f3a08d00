/*
 * Scroll listener that gives each visible item of a horizontal rail a parallax offset. On each
 * scroll it reads the rail's scroll offset, measures every visible item with its decorations and
 * margins, and passes the item's distance from that offset, in item widths, to views implementing
 * ParallaxView.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.ParallaxView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData

class ParallaxScrollListener<DATA: BaseHorizontalSnapRvData>(
    val view: RecyclerView,
    val vr: BaseHorizontalListSnapVR<DATA>,
    val rect: Rect
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Rails with other layout managers get no offsets.
        val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
        val offset = recyclerView.computeHorizontalScrollOffset()
        // With no visible items both positions are -1; the holder lookup for -1 returns null and
        // is skipped.
        for (index in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
            val sideView = view.findViewHolderForAdapterPosition(index) ?: continue
            // Measures the item's bounds into the shared rect
            layoutManager.getDecoratedBoundsWithMargins(sideView.itemView, rect)
            val width = rect.width().toFloat()
            // With width 300 and offset 450, index 2 gives 0.5 and index 1 gives -0.5.
            val parallaxOffset = (index * width - offset) / width
            (sideView as? DelegatingViewHolder<*>)?.itemView?.let { view ->
                (view as? ParallaxView)?.setParallaxOffset(parallaxOffset)
            }
        }
    }
}
