/*
 * Smooth scroller for the booking list. It snaps the target item to the top, takes its scroll
 * direction from the grid layout manager, scrolls at a speed tied to screen density, and adds a
 * fixed extra offset to the final distance.
 */
package com.zomato.dining.trBookingFlowV2.view

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class TrBookingSmoothScroller(
    val fragment: TrBookingFragment,
    val recyclerView: ZTouchInterceptRecyclerView,
    context: Context,
    ) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    /**
     * The direction comes from fragment.binding.rvTrBooking's layout manager, not from the
     * recyclerView passed in. It is null when that manager is not a
     * SpanLayoutConfigGridLayoutManager.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        val layoutManager = (fragment.binding.rvTrBooking.layoutManager as? SpanLayoutConfigGridLayoutManager)
        return layoutManager?.computeScrollVectorForPosition(targetPosition)
    }


    /**
     * The value is milliseconds per pixel. For example, densityDpi 420 gives 60 / 420 ≈ 0.143 ms
     * per pixel, and null metrics give 60.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        return 60f / (displayMetrics?.densityDpi?.toFloat() ?: 1f)
    }

    // Shifts the scroll distance by a fixed extra offset.
    override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
        // size_20 is converted to pixels and added to whatever distance the base class computes
        // for the snap preference. It falls back to 0 when the list has no context.
        val extraOffset = recyclerView.context?.let { AtomicViewUtils.getPixelOffset(R.dimen.size_20, it) } ?: 0

        return super.calculateDyToMakeVisible(view, snapPreference) + extraOffset
    }
}
