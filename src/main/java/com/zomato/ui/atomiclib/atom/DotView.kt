package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A dot of the paint's colour; an active dot is drawn full size, an inactive one at half. */
open class DotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        set(value) {
            field = value
            invalidate()
        }

    var active: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(width, height) / 2f * (if (active) 1f else 0.5f)
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
