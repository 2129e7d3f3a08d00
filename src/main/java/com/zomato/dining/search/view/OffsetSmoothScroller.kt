/*
 * Smooth scroller that snaps the target to the start vertically, shifts the horizontal distance by
 * offset and uses a fixed duration.
 */
package com.zomato.dining.search.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

class OffsetSmoothScroller(
    val offset: Int,
    val duration: Int?,
    context: Context?
) :
    LinearSmoothScroller(context) {

    override fun calculateDxToMakeVisible(
        view: View,
        snapPreference: Int
    ): Int {
        return super.calculateDxToMakeVisible(view, snapPreference) + offset
    }

    override fun calculateTimeForScrolling(dx: Int): Int {
        // Time ignores dx; a null duration gives 100 ms.
        return duration ?: 100
    }

    override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }
}
