package com.zomato.ui.atomiclib.utils

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.style.ReplacementSpan

/**
 * Draws the text it covers and a line under it in the given style: dashed when the style has a
 * gap between dashes, solid otherwise. Without a style the line takes the text's colour.
 */
class UnderlineSpan(val text: String = "", val style: TextStyleSpan? = null) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        return if (text == null) 0 else paint.measureText(text, start, end).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        if (text == null) return
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        val width = paint.measureText(text, start, end)
        val dash = style
        val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = dash?.color ?: paint.color
            strokeWidth = dash?.strokeWidth ?: 1f
            this.style = Paint.Style.STROKE
            if (dash != null && dash.dashGap > 0f) {
                pathEffect = DashPathEffect(floatArrayOf(dash.dashLength.coerceAtLeast(1f), dash.dashGap), 0f)
            }
        }
        val lineY = y + (style?.yOffset ?: paint.fontMetrics.descent / 2)
        val path = Path().apply {
            moveTo(x, lineY)
            lineTo(x + width, lineY)
        }
        canvas.drawPath(path, linePaint)
    }
}
