/*
 * Draws the label centred on a circle that fills the smaller side of the bounds, with the text
 * size tied to the radius so the label scales with the badge. Alpha fades both paints, while a
 * colour filter tints only the circle.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextPaint

/** A count on a filled circle, e.g. how many filters are applied. */
class CountBadgeDrawable : Drawable() {

    var text: String = ""

    var size: Int = 0

    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The smaller side sets the circle, e.g. 40 by 30 bounds give a radius of 15 that touches
        // top and bottom.
        val radius = b.width().coerceAtMost(b.height()) / 2f
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, bgPaint)
        textPaint.textSize = radius
        // Ascent is negative and descent positive, so subtracting their half-sum puts the glyphs'
        // middle on the centre line.
        val y = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, b.exactCenterX(), y, textPaint)
    }

    /**
     * Size starts at 0, so until it is set the drawable has no intrinsic size and takes whatever
     * bounds it is given.
     */
    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun setAlpha(alpha: Int) {
        bgPaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bgPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    class Builder(val context: Context) {
        val drawable = CountBadgeDrawable()
    }
}
