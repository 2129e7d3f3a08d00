/*
 * Draws a filled triangle that spans the view's bounds, with its apex at the top centre, in a
 * colour that repaints the view when it changes.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * A small filled triangle pointing up, e.g. the arrow of a tooltip.
 */
class ZTriangle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    var color: Int = Color.BLACK
        set(value) {
            field = value
            // invalidate makes the next onDraw use the new colour; setColor below maps null to
            // black.
            invalidate()
        }

    fun setColor(color: Int?) {
        this.color = color ?: Color.BLACK
    }

    override fun onDraw(canvas: Canvas) {
        // One Path is reused across draws, so it is reset before each rebuild. For a 20 by 10 px
        // view the points are (10, 0), (20, 10) and (0, 10).
        path.reset()
        path.moveTo(width / 2f, 0f)
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()
        paint.color = color
        canvas.drawPath(path, paint)
    }
}
