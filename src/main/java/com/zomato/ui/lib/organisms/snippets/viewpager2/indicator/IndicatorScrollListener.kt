/*
 * Drives ViewPager2OverflowIndicator from a plain RecyclerView that uses a PagerSnapHelper. Each
 * scroll finds the adapter position of the snapped child. When that position changes, the listener
 * asks the indicator to step its states from the old position to the new one.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2.indicator

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class IndicatorScrollListener(
    private val snapHelper: PagerSnapHelper,
    private val layoutManager: RecyclerView.LayoutManager,
    private val indicator: ViewPager2OverflowIndicator
) : RecyclerView.OnScrollListener() {

    /**
     * Starts at 0, so the first change steps from page 0.
     */
    private var lastPosition = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val snappedView = snapHelper.findSnapView(layoutManager) ?: return
        val newPosition = recyclerView.getChildAdapterPosition(snappedView)
        if (newPosition == RecyclerView.NO_POSITION) {
            return
        }
        val oldPosition = lastPosition
        lastPosition = newPosition

        if (oldPosition == newPosition) {
            return
        }
        // Adjacent pages, such as 3 to 4, animate the indicator sizes. Larger jumps, such as 3 to
        // 7, apply the sizes at once.
        val singleStep = abs(newPosition - oldPosition) <= 1
        indicator.animateIndicators(oldPosition, newPosition, singleStep)
    }
}
