/*
 * Renders one icon-font string as a square drawable that scales with its bounds. IconBuilder
 * creates the drawable and sets up its paint with the themed icon typeface, centred alignment,
 * primary text colour and anti-aliasing; setIconChar and setSize then fill in the text and the
 * square bounds. A tint list makes the drawable stateful, so state changes recolour the shared
 * paint before the next draw.
 */
package com.zomato.sushilib.atoms.drawables

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import com.application.zomato.partner.dining.R

import com.zomato.sushilib.utils.theme.ThemeUtils

class IconDrawable private constructor() : Drawable() {

    val paint = Paint()
    /**
     * Stays -1, meaning no intrinsic size, until setSize is called.
     */
    var intrinsicSize = -1
    var text = ""
    var tint: ColorStateList? = null

    fun setColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        with(paint) {
            // Text size equals the bounds height, so with size 48 the glyph is drawn at 48px.
            textSize = bounds.height().toFloat()
            val textBounds = Rect().apply { getTextBounds(text, 0, text.length, this) }
            // Baseline that centres the glyph vertically within the drawable bounds
            val y: Float = (bounds.height() - textBounds.height()) / 2f + textBounds.height() - textBounds.bottom
            // The x value is the horizontal centre because the builder sets the paint to centre
            // alignment.
            canvas.drawText(text, bounds.width() / 2f, y, paint)
        }
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicSize
    }

    override fun getIntrinsicWidth(): Int {
        return intrinsicSize
    }

    override fun getOpacity(): Int {
        // Only alpha 0 reports transparent; any other alpha, even 255, reports translucent.
        when (paint.alpha) {
            0 -> return PixelFormat.TRANSPARENT
        }
        return PixelFormat.TRANSLUCENT
    }

    override fun isStateful(): Boolean {
        return tint != null
    }

    public override fun onStateChange(state: IntArray): Boolean {
        tint?.let {
            // The current paint colour is the fallback when the tint has no colour for this state.
            paint.color = it.getColorForState(state, paint.color)
            return true
        }

        return super.onStateChange(state)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun setTintList(tint: ColorStateList?) {
        this.tint = tint
        // Applies the new tint to the current state at once instead of waiting for the next state
        // change.
        onStateChange(this.state)
    }

    class IconBuilder(val context: Context) {

        val drawable : IconDrawable

        init {
            drawable = IconDrawable()
            val paint = drawable.paint
            paint.typeface = ThemeUtils.typeface(R.attr.fontFamilyIcon, context)
            paint.textAlign = Paint.Align.CENTER
            paint.isUnderlineText = false
            paint.color = ThemeUtils.getColorFromAttr(android.R.attr.textColorPrimary, context)
            paint.isAntiAlias = true
        }

        fun setIconChar(iconChar : String) {
            drawable.apply {
                text = iconChar
                invalidateSelf()
            }
        }

        fun setSize(size : Int) {
            drawable.apply {
                intrinsicSize = size
                // Bounds are set here because draw takes its text size and centre from them.
                bounds = Rect(0, 0, size, size)
                invalidateSelf()
            }
        }

    }
}
