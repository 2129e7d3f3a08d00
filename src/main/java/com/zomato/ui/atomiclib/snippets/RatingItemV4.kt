/*
 * Draws one five-point star on a square whose side is the view's smaller dimension, in up to three
 * passes. First the whole star is painted in defaultColor, then the same path is clipped to the
 * left fillAmount fraction and painted in starColor, then an outline is drawn in borderColor when
 * one is set. setFilledColor and setDefaultColor redraw at once, but assigning the properties
 * directly needs refresh.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * One star of a star rating: filled from the left by [fillAmount] (0 empty, 1 full) in the star
 * colour, the rest in the default colour, with an outline in the border colour when one is set.
 * Changes show on [refresh].
 */
class RatingItemV4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Read only at draw time, clamped to 0..1; e.g. 0.5 fills the left half.
     */
    var fillAmount: Double = 0.0

    @ColorInt
    var starColor: Int = Color.YELLOW

    @ColorInt
    var defaultColor: Int = Color.LTGRAY

    @ColorInt
    var borderColor: Int? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    fun setFilledColor(@ColorInt color: Int) {
        starColor = color
        refresh()
    }

    /**
     * Without the rename, this would clash with the JVM setter generated for the defaultColor
     * property, which has the same signature.
     */
    @JvmName("setDefaultColorAndRefresh")
    fun setDefaultColor(@ColorInt color: Int) {
        defaultColor = color
        refresh()
    }

    fun refresh() = invalidate()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The star sits in the top-left square; before layout the size is 0 and nothing is drawn.
        val size = min(width, height).toFloat()
        if (size <= 0f) return
        buildStar(size)
        paint.style = Paint.Style.FILL
        paint.color = defaultColor
        canvas.drawPath(path, paint)
        // E.g. fillAmount 0.3 on a 40px star clips at x = 12.
        val fill = fillAmount.coerceIn(0.0, 1.0).toFloat()
        if (fill > 0f) {
            // save and restore drop the clip, so the outline covers the whole star.
            canvas.save()
            canvas.clipRect(0f, 0f, size * fill, size)
            paint.color = starColor
            canvas.drawPath(path, paint)
            canvas.restore()
        }
        borderColor?.let {
            paint.style = Paint.Style.STROKE
            // A 48px star gets a 2px stroke, centred on the path.
            paint.strokeWidth = size / 24f
            paint.color = it
            canvas.drawPath(path, paint)
        }
    }

    private fun buildStar(size: Float) {
        path.reset()
        val cx = size / 2
        val cy = size / 2
        val outer = size / 2
        val inner = outer * 0.45f
        // Ten points alternate between outer tips and inner notches 36° apart; the −90° offset
        // puts the first tip straight up at (cx, 0).
        for (i in 0 until 10) {
            val r = if (i % 2 == 0) outer else inner
            val angle = Math.PI / 5 * i - Math.PI / 2
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
    }
}
