/*
 * Keeps the count label of a ViewPager2OverflowIndicatorWithCount in step with a snapping
 * RecyclerView. On each scroll it asks the PagerSnapHelper for the snapped child and converts that
 * child to an adapter position. It pushes the position into currentCount only when it differs from
 * the position stored on the indicator.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2.indicator

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class CountScrollListener(
    private val snapHelper: PagerSnapHelper,
    private val layoutManager: RecyclerView.LayoutManager,
    private val countIndicator: ViewPager2OverflowIndicatorWithCount
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val snappedView = snapHelper.findSnapView(layoutManager) ?: return
        val newPosition = recyclerView.getChildAdapterPosition(snappedView)
        if (newPosition == RecyclerView.NO_POSITION) {
            return
        }
        // On the first scroll lastPosition is null, so the old and new positions match and
        // currentCount stays as it is. The position is still recorded for the next scroll.
        val oldPosition = countIndicator.lastPosition ?: newPosition
        countIndicator.lastPosition = newPosition

        if (oldPosition == newPosition) {
            return
        }
        countIndicator.currentCount = newPosition
    }
}
