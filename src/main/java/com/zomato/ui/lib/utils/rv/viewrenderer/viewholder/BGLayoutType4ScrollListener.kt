/*
 * Scroll listener that fades and raises a footer layout as a horizontal list reaches its end. It
 * adds each horizontal scroll delta to an offset stored on the data. It then sets the layout's
 * alpha and elevation from that offset and from which items are visible. Nothing happens when the
 * data is null.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data

class BGLayoutType4ScrollListener(private val holder: HorizontalListOverlayViewHolder, private val data: BGLayoutType4Data?, private val layout: LinearLayout?) : RecyclerView.OnScrollListener() {

    /**
     * With a display width of 1080, this is 1080 * 50 / 100 = 540, times 2 = 1080f.
     */
    private val half : Float = ((AtomicViewUtils.getDisplayWidth(holder.itemView.context) * 50 / 100).toFloat() * 2)
    private val fadeEnabled : Boolean = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val data = data ?: return
        val lm = recyclerView.layoutManager as? LinearLayoutManager
        // The offset lives on the data object, so a new listener bound to the same data carries on
        // from the stored sum.
        data.footerScrollOffset = data.footerScrollOffset + dx
        val size = (holder.adapter.items as? List<*>)?.size
        // With half 1080 and offset 1200, this is (1200 - 1080) / 1200 = 0.1. At offset 0 the
        // result is negative infinity, which fails the range check.
        val percentage : Float = (data.footerScrollOffset - half) / data.footerScrollOffset
        // The fade applies only when the last item is visible and the second-to-last item is the
        // first one visible.
        if (percentage.toDouble() in 0.0..1.0 && (size == lm?.findLastVisibleItemPosition()?.plus(1)) && (size?.minus(2) == lm?.findFirstVisibleItemPosition())) {
            if (percentage < 0.9 && layout != null && fadeEnabled) { androidx.core.view.ViewCompat.setElevation(layout, 0f) }
            layout?.alpha = percentage
        }

        val currentPosition : Int = lm?.findLastCompletelyVisibleItemPosition() ?: -1
        // This block runs second, so it can override the alpha set above. The footer shows fully
        // only once an item past size - 2 is completely visible and the list cannot scroll further
        // in this direction. Otherwise it is hidden.
        if (!(size != null && currentPosition == size - 2) && currentPosition > (size?.minus(2) ?: 0) && (lm == null || lm.findLastCompletelyVisibleItemPosition() != 0 || lm.findFirstCompletelyVisibleItemPosition() != 0)) {
            if (!recyclerView.canScrollHorizontally(dx)) {
                if (layout != null && fadeEnabled) { androidx.core.view.ViewCompat.setElevation(layout, 10f) }
                layout?.alpha = 1f
            }
        } else {
            layout?.alpha = 0f
            if (layout != null) { androidx.core.view.ViewCompat.setElevation(layout, 0f) }
        }
        // The layout's tag holds the running offset.
        layout?.tag = data.footerScrollOffset
    }
}
