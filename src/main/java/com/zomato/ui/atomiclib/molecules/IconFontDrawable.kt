/*
 * The builder sets text, colour and size, and setSize also gives the drawable a size-by-size
 * square at the origin, so it can be drawn before a view assigns bounds. draw paints the optional
 * circle, then the glyph centred in the bounds.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextPaint
import com.zomato.ui.atomiclib.utils.FontWrapper

/**
 * A glyph of the icon font as a drawable: the text is drawn centred in a square of [size] px, over
 * a background circle of the background paint's colour (transparent by default).
 */
class IconFontDrawable : Drawable() {

    var text: String = ""

    var size: Int = 0

    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = FontWrapper.getTypeface(FontWrapper.Fonts.IconFont)
    }

    /**
     * Colour 0 is the value draw checks to skip the circle altogether.
     */
    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0 }

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (backgroundPaint.color != 0) {
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), b.width().coerceAtMost(b.height()) / 2f, backgroundPaint)
        }
        // A set size wins over the bounds; with size 0 the text height follows the bounds, e.g. 24
        // px high bounds give 24 px text.
        textPaint.textSize = (if (size > 0) size else b.height()).toFloat()
        val y = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, b.exactCenterX(), y, textPaint)
    }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    /**
     * Alpha and colour filter reach only the glyph; the background circle keeps its own.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    class Builder(val context: Context) {
        val drawable = IconFontDrawable()

        fun setText(text: String?) = apply { drawable.text = text.orEmpty() }
        fun setColor(color: Int) = apply { drawable.textPaint.color = color }
        fun setSize(size: Int) = apply {
            drawable.size = size
            drawable.setBounds(0, 0, size, size)
        }

        fun build(): IconFontDrawable = drawable
    }
}
