package com.zomato.ui.atomiclib.utils.video.toro

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

/** Measures how much of a player shows. */
object ToroUtils {
    /** The share (0..1) of [view]'s area that lies inside [parent]; 0 when either is missing or the view is not laid out. */
    @JvmStatic
    fun visibleFraction(parent: ViewParent?, view: View?): Float {
        if (view == null || parent !is ViewGroup || view.width <= 0 || view.height <= 0) return 0f
        val rect = Rect()
        view.getDrawingRect(rect)
        try {
            parent.offsetDescendantRectToMyCoords(view, rect)
        } catch (e: IllegalArgumentException) {
            // The view is no longer inside the parent.
            return 0f
        }
        if (!rect.intersect(0, 0, parent.width, parent.height)) return 0f
        return rect.width() * rect.height() / (view.width * view.height).toFloat()
    }
}
