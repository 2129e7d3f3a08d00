/*
 * A smooth scroller for the res page list that snaps the target item toward the top, shifted by
 * the size_20 dimension. It turns off the scroll listener's onScrolled handling from its start
 * until the list next goes idle. It also sets its own speed.
 */
package com.zomato.dining.resPageV2

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * The SmoothScroller which gives us animation control
 * Otherwise by default layout manager handles scroll
 */
class ResPageV2SmoothScroller(private val fragment: ResPageV2Fragment,
                              private val container: Container,
                              context: Context?
    ) : LinearSmoothScroller(context) {

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        // The direction comes from the list's layout manager, and the result is null if that
        // layout manager is not a SpanLayoutConfigGridLayoutManager.
        return (fragment.binding.rvResPage.layoutManager as? SpanLayoutConfigGridLayoutManager)?.computeScrollVectorForPosition(targetPosition)
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun onStart() {
        // ResPageV2ScrollListener clears this flag again when the scroll state becomes idle.
        fragment.getScrollState().isScrollDisabled = true
    }

    override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
        // Adds the size_20 offset to the snap distance, or 0 when the container has no context.
        val extraSpace = container.context?.let { AtomicViewUtils.getPixelOffset(R.dimen.size_20, it) } ?: 0
        return super.calculateDyToMakeVisible(view, snapPreference) + extraSpace
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // The value is milliseconds per pixel, meaning 60 ms per inch. For example, at 480 dpi
        // that is 0.125 ms per pixel. Without display metrics the divisor is 1, which gives 60 ms
        // per pixel.
        return 60f / (displayMetrics?.densityDpi?.toFloat() ?: 1f)
    }
}
