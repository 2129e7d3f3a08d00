/*
 * Darkens the whole view except for a rounded square cut out near the top, then strokes a border
 * around that cut-out. The hole is recomputed from the current size on every draw.
 */
package com.jalmevel.mxdiningv2.qrScanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils

class QRBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val overlayPaint =
        Paint().apply {
            color = Color.parseColor("#A6000000")
        }

    private val borderPaint =
        Paint().apply {
            color =
                ContextCompat.getColor(
                    context,
                    R.color.sushi_blue_500
                )
            strokeWidth =
                ResourceUtils.getDimension3(R.dimen.sushi_spacing_pico) // border width
            style = Paint.Style.STROKE
        }

    private val path = Path()

    private val cornerRadius = ResourceUtils.getDimension3(R.dimen.dimen_16)
    /**
     * Path.addRoundRect reads eight values, an x and a y radius for each of the four corners, so
     * every corner gets the same radius.
     */
    private val cornerRadii = floatArrayOf(
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Resetting on each draw keeps the holes from earlier frames from piling up in the path.
        path.reset()

        // For width 1000 and height 2000, holeSize is 300 and centerY is 600, so the hole spans
        // 200..800 across and 300..900 down, a 600-pixel square. Because width / 2 is integer
        // division, an odd width rounds down.
        val holeSize = width * 0.3f
        val centerY = height * 0.3f

        val left = width / 2 - holeSize
        val right = width / 2 + holeSize
        val top = centerY - holeSize
        val bottom = centerY + holeSize

        // Create the hole path
        path.addRoundRect(left, top, right, bottom, cornerRadii, Path.Direction.CW)
        // Inverse even-odd fills everything outside the rounded rectangle and leaves the hole
        // clear.
        path.fillType = Path.FillType.INVERSE_EVEN_ODD

        // Draw overlay
        canvas.drawPath(path, overlayPaint)

        // Draw rounded border
        canvas.drawRoundRect(
            left, top, right, bottom,
            cornerRadius, cornerRadius,
            borderPaint
        )
    }
}
