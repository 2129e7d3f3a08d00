/*
 * Smooth scroller for the sheet's list that aligns the target item with the top edge and derives
 * its scroll speed from sheet values.
 */
package com.zomato.android.zcommons.genericbottomsheet

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class BottomSheetSmoothScroller(
    private val sheet: BaseGenericBottomSheet,
    context: Context?
) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // Milliseconds per pixel is cornerRadius over densityDpi, e.g. 24 / 480 = 0.05;
        // defaultScale replaces the dpi when metrics are null.
        return sheet.cornerRadius / (displayMetrics?.densityDpi?.toFloat() ?: sheet.defaultScale)
    }
}
