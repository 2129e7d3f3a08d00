/*
 * A LinearSmoothScroller that shifts the horizontal target by a fixed pixel offset, uses a fixed
 * scroll duration, and snaps vertically to the start.
 */
package com.zomato.android.zcommons.utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

class OffsetSmoothScroller constructor(
    private val offset: Int,
    private val time: Int?,
    context: Context?,
) :
    LinearSmoothScroller(context) {
    override fun calculateDxToMakeVisible(targetView: View?, snapPreference: Int): Int {
        // offset is added to the dx the parent computes, so the final position moves by that many
        // pixels.
        return super.calculateDxToMakeVisible(targetView, snapPreference) + offset
    }

    override fun calculateTimeForScrolling(dx: Int): Int {
        // dx is ignored, and every scroll segment gets the same time: 100 when time is null.
        return time ?: 100
    }

    override fun getVerticalSnapPreference(): Int {
        // -1 is LinearSmoothScroller.SNAP_TO_START.
        return -1
    }
}
