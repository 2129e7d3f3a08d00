/*
 * Draws a tooltip's arrow as a filled triangle. The triangle's path is rebuilt from the bounds
 * each time they change, and draw only fills that path. The paint's alpha and colour filter can
 * therefore change without rebuilding the path, and they take effect on the next draw.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A tooltip's arrow: a triangle of [color] filling its bounds, pointing to [direction] (0 left,
 * 1 up, 2 right, 3 down).
 */
class TooltipArrowDrawable(color: Int, private val direction: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val path = Path()

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        path.reset()
        val l = bounds.left.toFloat()
        val t = bounds.top.toFloat()
        val r = bounds.right.toFloat()
        val b = bounds.bottom.toFloat()
        // Each case puts the base on one edge and the tip at the middle of the opposite edge. For
        // example, direction 1 with bounds (0, 0, 20, 10) gives a base from (0, 10) to (20, 10)
        // and a tip at (10, 0). Any value other than 0, 1 or 2 draws a downward arrow.
        when (direction) {
            0 -> { path.moveTo(r, t); path.lineTo(r, b); path.lineTo(l, bounds.exactCenterY()) }
            1 -> { path.moveTo(l, b); path.lineTo(r, b); path.lineTo(bounds.exactCenterX(), t) }
            2 -> { path.moveTo(l, t); path.lineTo(l, b); path.lineTo(r, bounds.exactCenterY()) }
            else -> { path.moveTo(l, t); path.lineTo(r, t); path.lineTo(bounds.exactCenterX(), b) }
        }
        path.close()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * This reports translucent because the corners outside the triangle are left undrawn.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
