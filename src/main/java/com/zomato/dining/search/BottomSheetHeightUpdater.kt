/*
 * Caps a requested height for the search bottom sheet at the fragment's fixedHeight or a
 * screen-based limit. It then applies the result both as the sheet's peek height and as the
 * content view's height. It does nothing while the fragment has no view.
 */
package com.zomato.dining.search

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class BottomSheetHeightUpdater(
    val fragment: DiningSearchBottomSheetFragment,
    val targetHeight: Int,
    val fitToContent: Boolean
) : Runnable {
    override fun run() {
        fragment.view?.run {
            // Falls back to 95% of the screen height when no fixed height is configured
            val maxHeight = fragment.fixedHeight ?: (AtomicViewUtils.getScreenHeight() * 0.95).toInt()
            // Example: with no fixedHeight on a 2000px screen the cap is 1900, so a target of 1200
            // stays 1200. A target of 2100, or any target with fitToContent set, gives 1900.
            val height = if (targetHeight <= maxHeight && !fitToContent) {
                targetHeight
            } else {
                maxHeight
            }
            (parent as View).apply {
                // BottomSheetBehavior.from throws unless the parent's layout params carry a
                // BottomSheetBehavior, so the content view must sit directly inside the sheet.
                val behavior = BottomSheetBehavior.from(this)
                behavior.setPeekHeight(height)
            }
            AtomicViewUtils.setHeight(this, height)
        }

    }

}
