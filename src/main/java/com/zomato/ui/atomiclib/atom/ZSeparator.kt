/*
 * Draws one horizontal line through the vertical middle of the view, in a paint that starts grey
 * and can be recoloured. The type picks the stroke: 5 is as thick as the mini spacing and every
 * other type as thick as the pico spacing. Type 4 adds dashes of micro-spacing length with equal
 * gaps. Changing the type measures and draws again because the height depends on it.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R

/**
 * A horizontal separator line: type 0 a thin line, 4 dashed, 5 thick; other types draw a thin line.
 */
open class ZSeparator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.sushi_grey_200)
    }

    var zSeparatorType: Int = 0
        @JvmName("applyZSeparatorType")
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    fun setZSeparatorType(type: Int) {
        zSeparatorType = type
    }

    fun setSeparatorType(type: Int) {
        zSeparatorType = type
    }

    fun setSeparatorColor(color: Int) {
        paint.color = color
        invalidate()
    }

    private fun thickness(): Int = resources.getDimensionPixelOffset(
        if (zSeparatorType == 5) R.dimen.sushi_spacing_mini else R.dimen.sushi_spacing_pico
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // A height the parent sets exactly is kept and the line stays centred in it; otherwise the
        // view is exactly as tall as the stroke.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else thickness()
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        paint.strokeWidth = thickness().toFloat()
        // Non-dashed types reset the effect to null so a paint that was dashed before draws solid
        // again.
        paint.pathEffect = if (zSeparatorType == 4) {
            val dash = resources.getDimension(R.dimen.sushi_spacing_micro)
            DashPathEffect(floatArrayOf(dash, dash), 0f)
        } else null
        canvas.drawLine(0f, y, width.toFloat(), y, paint)
    }
}
