/*
 * Fills a zig-zag shape with a colour kept in a field instead of a real background; the colour
 * setters only store the colour and redraw.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/**
 * A divider whose edge is a zig-zag, drawn in the background colour set on it.
 */
class ZigZagDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    /**
     * Transparent by default, so nothing shows until a colour is set.
     */
    private var color = Color.TRANSPARENT

    override fun setBackgroundColor(color: Int) {
        this.color = color
        invalidate()
    }

    override fun setBackgroundResource(resid: Int) {
        // resid is read as a colour resource, and 0 means no colour.
        color = if (resid == 0) Color.TRANSPARENT else ContextCompat.getColor(context, resid)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0 || h <= 0) return
        path.reset()
        path.moveTo(0f, 0f)
        var x = 0f
        var down = true
        // Each step moves h across and h down or up, so the teeth are at 45 degrees. For example,
        // a width of 50 and a height of 10 give points at x 10, 20, 30, 40 and 50, alternating
        // between the bottom and the top. The last step is clamped to the width.
        while (x < w) {
            x += h
            path.lineTo(x.coerceAtMost(w), if (down) h else 0f)
            down = !down
        }
        // Goes back along the top edge, so the filled area is the row of teeth hanging from it.
        path.lineTo(w, 0f)
        path.close()
        paint.color = color
        canvas.drawPath(path, paint)
    }
}
