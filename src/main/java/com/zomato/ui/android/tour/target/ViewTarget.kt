/*
 * Adapts an optional Android View into a tour target by reading the view's position in its window
 * and its size. A null view yields zero values at the origin.
 */
package com.zomato.ui.android.tour.target

import android.graphics.Point
import android.graphics.Rect
import android.view.View

class ViewTarget(val view: View?) : TourTarget {
    /**
     * Bounds are in window coordinates, so a view at (40, 100) sized 200x50 gives Rect(40, 100,
     * 240, 150).
     */
    override fun getBounds(): Rect =
        view?.let {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            Rect(
                location[0],
                location[1],
                location[0] + view.width,
                location[1] + view.height
            )
        } ?: Rect(0, 0, 0, 0)

    /**
     * Each edge getter recomputes the whole bounds, reading the window location again.
     */
    override fun getBottom(): Int = getBounds().bottom

    override fun getRight(): Int = getBounds().right

    /**
     * Width and height come from the view directly rather than from the bounds.
     */
    override fun getWidth(): Int =  view?.width ?: 0

    override fun getHeight(): Int =  view?.height ?: 0

    override fun getTop(): Int = getBounds().top

    /**
     * Integer division rounds down, so a view at x 40 with width 201 has center x 140.
     */
    override fun getCenter(): Point =
        view?.let {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            Point(
                location[0] + view.width / 2,
                location[1] + view.height / 2
            )
        } ?: Point(0, 0)
}
