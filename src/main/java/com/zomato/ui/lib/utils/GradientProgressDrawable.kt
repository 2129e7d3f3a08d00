/*
 * Draws a two-color bar that fills its bounds. The first color covers the top share given by
 * fraction, and the second covers the rest. draw picks the colors from the colors array and hands
 * them to drawSplitBar, which paints two rectangles with a new Paint on each call. When a color is
 * null, drawSplitBar uses the green or indigo resource instead. Alpha and color filter calls leave
 * drawing unchanged, and opacity is always reported as opaque.
 */
package com.zomato.ui.lib.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.application.zomato.partner.dining.R

class GradientProgressDrawable(
    private val context: Context,
    private val colors: IntArray? = null,
    private val fraction: Float
) : Drawable() {

    /**
     * Draw a split color progress bar.
     */
    private fun drawSplitBar(
        canvas: Canvas,
        first: Int?,
        second: Int?,
        fraction: Float
    ) {
        // Pixel height of the current bounds, which sizes both rectangles; with zero height both
        // have no area, so nothing shows.
        val height = bounds.bottom - bounds.top
        /**
         * Draw for first color
         */
        val paint = Paint().apply {
            color = first ?: context.resources.getColor(R.color.sushi_green_500)
        }

        // Top part runs from y bounds.top to bounds.top + height * fraction, e.g. top 0, height
        // 100, fraction 0.3 gives 0 to 30.
        canvas.drawRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.top + height * fraction,
            paint
        )

        /**
         * Draw for second color
         */
        paint.color = second ?: context.resources.getColor(R.color.sushi_indigo_050)
        // Bottom part ends at bounds.top + height * fraction + height * (1 - fraction), which
        // equals bounds.bottom. With the numbers above it spans 30 to 100.
        canvas.drawRect(
            bounds.left.toFloat(),
            bounds.top + height * fraction,
            bounds.right.toFloat(),
            bounds.top + height * fraction + height * (1 - fraction),
            paint
        )
    }

    override fun draw(canvas: Canvas) {
        colors?.let {
            // Only arrays of one or two colors are drawn; a null array, an empty array or any
            // longer array leaves the canvas untouched.
            when (it.size) {
                1 -> {
                    // With a single color, the lower part always takes the indigo default.
                    drawSplitBar(
                        canvas,
                        it?.get(0) ?: context.resources.getColor(R.color.sushi_green_500),
                        context.resources.getColor(R.color.sushi_indigo_050),
                        fraction
                    )
                }
                2 -> {
                    // Index 0 paints the top part and index 1 the bottom part.
                    drawSplitBar(
                        canvas,
                        it?.get(0) ?: context.resources.getColor(R.color.sushi_green_500),
                        it?.get(1) ?: context.resources.getColor(R.color.sushi_indigo_050),
                        fraction
                    )
                }
            }
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // Reported as OPAQUE whatever colors are used.
        return PixelFormat.OPAQUE
    }
}
