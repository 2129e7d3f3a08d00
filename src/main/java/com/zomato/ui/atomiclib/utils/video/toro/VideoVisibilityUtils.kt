package com.zomato.ui.atomiclib.utils.video.toro

import android.graphics.Rect
import android.view.View

/** Measures how much of a list item shows on screen. */
object VideoVisibilityUtils {
    /**
     * The percentage (0..100) of [view]'s area that shows inside [container], less [coveredArea]
     * (px²) that another view hides.
     */
    @JvmStatic
    fun getVisibleAreaPercentage(coveredArea: Int, view: View, container: View): Int {
        val total = view.width * view.height
        if (total <= 0) return 0
        val viewRect = Rect()
        val containerRect = Rect()
        if (!view.getGlobalVisibleRect(viewRect) || !container.getGlobalVisibleRect(containerRect)) return 0
        if (!viewRect.intersect(containerRect)) return 0
        val visible = (viewRect.width() * viewRect.height() - coveredArea).coerceAtLeast(0)
        return visible * 100 / total
    }
}
