package com.zomato.ui.atomiclib.data.overflowindicator

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.content.res.Resources

/**
 * Draws the indicators of an overflow pager: one shape per page, filled with the selected colour
 * for the current page. Sizes are in px; a state (see IndicatorState) picks the size of a dot that
 * scrolls out of view.
 */
abstract class BaseIndicatorProvider : BaseIndicatorProvider2 {

    /** The largest indicator size, set by the indicator view from getStateSizes. */
    var maxSize: Int = 0

    private var defaultColor: Int = Color.argb(0x66, 0, 0, 0)
    private var selectedColor: Int = Color.BLACK

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    protected fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

    fun setDefaultColor(color: Int) {
        defaultColor = color
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
    }

    override fun getDefaultColor(): Int = defaultColor

    override fun getSelectedColor(): Int = selectedColor

    /** The sizes of IndicatorState's states: 4 the current page, 3 the others, then smaller ones for pages scrolling away, 0 hidden. */
    override fun getStateSizes(): Map<Int, Int> =
        linkedMapOf(4 to dp(6f), 3 to dp(6f), 2 to dp(4f), 1 to dp(2f), 0 to 0)

    override fun getDefaultSpacing(): Int = dp(6f)

    override fun getCenterY(maxHeight: Int): Float = maxHeight / 2f

    override fun getHeight(offset: Int): Int = maxSize + offset

    override fun isReady(): Boolean = true

    override fun prepareDraw() {}

    override fun clear() {}

    override fun refresh() {}

    /** The current page (state 4) or a filled one is drawn in the selected colour. */
    protected fun colorFor(state: Int?, isFilled: Boolean): Int =
        if (state == 4 || isFilled) selectedColor else defaultColor

    override fun drawCustom(canvas: Canvas, x: Float, centerY: Float, offset: Int, state: Int?, size: Int) {
        drawIndicator(canvas, x, centerY, offset, state, size, true)
    }

    protected fun drawRoundRect(canvas: Canvas, left: Float, centerY: Float, width: Float, height: Float, color: Int) {
        paint.color = color
        val rect = RectF(left, centerY - height / 2, left + width, centerY + height / 2)
        canvas.drawRoundRect(rect, height / 2, height / 2, paint)
    }
}
