/*
 * Holds a centred ZTextView, whose text comes from setCircleTextData. onDraw first draws a grey
 * rounded-rectangle track. It then draws a red segment of the same path, whose length is progress
 * / maxValue of the perimeter. setProgress and setMaxValue only store the value and invalidate.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * A text (a timer's time left) inside a rounded rectangle whose border fills, clockwise from the
 * top left, in proportion to progress out of the maximum.
 */
class RectangularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textView = ZTextView(context).apply { gravity = Gravity.CENTER }
    /**
     * 2dp in pixels.
     */
    private val strokeWidth = resources.displayMetrics.density * 2
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = this@RectangularProgressView.strokeWidth; color = Color.LTGRAY
    }
    /**
     * Copying trackPaint keeps the stroke style and width; only the colour changes.
     */
    private val progressPaint = Paint(trackPaint).apply { color = Color.RED }
    private val path = Path()
    private val segment = Path()

    var progress: Float = 0f
        private set
    var maxValue: Int = 100
        private set

    init {
        // FrameLayout skips onDraw by default, so without this neither the track nor the progress
        // would draw.
        setWillNotDraw(false)
        val pad = (strokeWidth * 3).toInt()
        // E.g. density 2 gives a 4px stroke, 12px side padding and 6px top and bottom padding,
        // keeping the text clear of the border.
        setPadding(pad, pad / 2, pad, pad / 2)
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    fun setMaxValue(maxValue: Int) {
        this.maxValue = maxValue
        invalidate()
    }

    fun setCircleTextData(data: ZTextData?) = AtomicViewUtils.applyTextData(textView, data)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        // The half-stroke inset keeps the stroke inside the view's bounds.
        val rect = RectF(half, half, width - half, height - half)
        val radius = rect.height() / 4
        path.reset()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        canvas.drawPath(path, trackPaint)
        // E.g. progress 30 of max 120 draws a quarter of the border; a max of 0 or less draws
        // none.
        val fraction = if (maxValue > 0) (progress / maxValue).coerceIn(0f, 1f) else 0f
        val measure = PathMeasure(path, true)
        segment.reset()
        // The segment runs from the path's start point in the clockwise direction the path was
        // added in.
        measure.getSegment(0f, measure.length * fraction, segment, true)
        canvas.drawPath(segment, progressPaint)
    }
}
