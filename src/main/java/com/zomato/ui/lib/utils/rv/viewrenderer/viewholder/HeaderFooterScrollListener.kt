/*
 * Scroll listener that fades a header view as a horizontal list scrolls away from its start. The
 * horizontal deltas are summed into the data's header offset, and alpha is stored back on the
 * data.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.organisms.snippets.models.HeaderFooterUtilsData

class HeaderFooterScrollListener(holder: HorizontalListOverlayViewHolder, private val data: HeaderFooterUtilsData?, val view: View?, private val fadeEnabled: Boolean) : RecyclerView.OnScrollListener() {

    /**
     * With a display width of 1080, this is 540 / 2 = 270f.
     */
    private val half : Float = (AtomicViewUtils.getDisplayWidth(holder.itemView.context) * 50 / 100).toFloat() / 2

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val data = data ?: return
        data.headerScrollOffset = data.headerScrollOffset + dx
        // With half 270 and offset 135, the alpha is (270 - 135) / 270 = 0.5.
        data.headerAlpha = (half - data.headerScrollOffset) / half
        if (data.headerAlpha.toDouble() in 0.0..1.0) {
            if (data.headerAlpha < 0.9 && view != null && fadeEnabled) { androidx.core.view.ViewCompat.setElevation(view, 0f) }
            view?.alpha = data.headerAlpha
        }
        // Past half, the view is hidden. At exactly offset 0 it is fully shown and, if fading is
        // enabled, raised to elevation 10.
        if(data.headerScrollOffset > half) {
            view?.alpha = 0f
        } else if (data.headerScrollOffset == 0f) {
            if(view != null && fadeEnabled) { androidx.core.view.ViewCompat.setElevation(view, 10f) }
            view?.alpha = 1f
        }
        view?.tag = data.headerScrollOffset
    }
}
