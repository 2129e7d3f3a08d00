/*
 * Draws a flat horizontal scroll indicator: a rounded track across the view's width and a
 * fixed-width rounded thumb placed along it by a progress fraction. Callers send progress through
 * setProgress, which turns it into the thumb's left edge and redraws. onDraw only paints the two
 * rectangles that the other methods compute beforehand. Track width comes from onSizeChanged,
 * while the drawn height and the thumb width come from dimension resources read in the
 * initializer, not from the laid-out size.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class CustomHorizontalScrollIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(
    context,
    attrs,
    defStyle
) {
    /**
     * Drawn height of both the track and the thumb. It is set once in the initializer from a
     * dimension and is not taken from the view's measured height.
     */
    private var height: Float
    private var width = 0f
    private var progress = 0f

    var cornerRadius: Float
    var thumbWidth: Float
    var trackRect = RectF()
    val trackPaint: Paint
    var thumbRect = RectF()
    val indicatorPaint: Paint

     /**
      * The left edge is (width - thumbWidth) * progress, so progress 0 puts the thumb at the left
      * end and 1 at the right end; for example, width 200, thumbWidth 24 and progress 0.5 give a
      * thumb spanning 88 to 112.
      */
     fun updateThumbRect() {
        val actualWidthToUse = width - thumbWidth
        val x = actualWidthToUse * progress

        thumbRect = RectF(x,
            0f,
            x + thumbWidth,
            height)

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)
        canvas.drawRoundRect(thumbRect, cornerRadius, cornerRadius, indicatorPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        width = w.toFloat()
        trackRect = RectF(0f,
            0f,
            width,
            height)

        // Only the first sizing, from 0x0, recomputes the thumb; later size changes update the
        // track but keep the previous thumbRect until progress or the corner radius is set again.
        if (oldh == 0 && oldw == 0) {
            updateThumbRect()
        }
    }

    @JvmOverloads
    fun setIndicatorColor(color: Int) {
        indicatorPaint.color = color
        invalidate()
    }

    @JvmOverloads
    fun setTrackColor(color: Int) {
        trackPaint.color = color
        invalidate()
    }

    fun setProgress(progress: Float) {
        // A repeated value returns early, so sending the same progress again after a resize does
        // not move the thumb; updateThumbRect does recompute it.
        if (this.progress == progress) return
        this.progress = progress
        val actualWidthToUse = width - thumbWidth
        val x = actualWidthToUse * progress

        thumbRect = RectF(x,
            0f,
            x + thumbWidth,
            height)

        this.requestLayout()
        invalidate()
    }

    fun setProgressIndicatorCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        updateThumbRect()
    }

    init {
        height = AtomicViewUtils.getPixelOffset(R.dimen.dimen_16, context).toFloat()
        cornerRadius = AtomicViewUtils.getPixelOffset(R.dimen.size_8, context).toFloat()
        trackPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_black_alpha_ten)
            style = Paint.Style.FILL
        }
        thumbWidth =
            AtomicViewUtils.getPixelOffset(R.dimen.size_24, context).toFloat()

        indicatorPaint = Paint().apply {
            color = ThemeUtils.getColorFromAttr(R.attr.themeColor050, context)
            style = Paint.Style.FILL
        }
    }
}
