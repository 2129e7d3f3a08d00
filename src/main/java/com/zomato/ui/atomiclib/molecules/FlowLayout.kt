/*
 * Measuring wraps the visible children into rows and records each row's height; layout walks the
 * children again with the same wrap rule and reads those heights, so it relies on a measure pass
 * at the same width. Margins count toward a child's width and height, and setMaxLines asks for a
 * fresh measure.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and starts a new row where the next child does not fit.
 * A child's LayoutParams gravity places it vertically within its row.
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Only the vertical bits of gravity are read, when a child is placed within its row.
     */
    class LayoutParams : MarginLayoutParams {
        var gravity: Int = Gravity.TOP

        constructor(width: Int, height: Int) : super(width, height)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

    /**
     * One entry per row, filled by onMeasure and read by onLayout; a row with no entry reads as 0.
     */
    private val rowHeights = ArrayList<Int>()

    /** The most rows shown; the children past them are left out of the layout. */
    private var maxLines: Int = Int.MAX_VALUE

    fun setMaxLines(lines: Int) {
        maxLines = lines
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With an unspecified width nothing ever wraps, so every child goes in one row.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var rowWidth = 0
        var rowHeight = 0
        var usedWidth = 0
        var totalHeight = 0
        rowHeights.clear()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // A child only wraps when its row already holds something, so a child wider than the
            // space still takes a row of its own, e.g. space 100 and children 60 then 50: 110
            // exceeds 100, so the first row closes and 50 starts the second.
            if (rowWidth > 0 && rowWidth + w > maxWidth) {
                rowHeights.add(rowHeight)
                totalHeight += rowHeight
                rowWidth = 0
                rowHeight = 0
                // The child that would open a row past the limit is not measured; the row added
                // after the loop is then empty with height 0, so the total counts only maxLines
                // rows.
                if (rowHeights.size >= maxLines) break
            }
            rowWidth += w
            rowHeight = maxOf(rowHeight, h)
            usedWidth = maxOf(usedWidth, rowWidth)
        }
        // Closes the last row; with no visible children this adds a single 0 row and the height is
        // the padding alone.
        rowHeights.add(rowHeight)
        totalHeight += rowHeight
        // resolveSize takes the spec's size when it is exact and caps the content size when it is
        // at most.
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = paddingTop
        var row = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            if (x > 0 && x + w > maxWidth) {
                // A wrap moves y down by the height of the row just finished.
                y += rowHeights.getOrElse(row) { 0 }
                row++
                x = 0
            }
            // Children in rows past the limit get zero-size bounds, so they take no space and draw
            // nothing.
            if (row >= maxLines) {
                child.layout(0, 0, 0, 0)
                continue
            }
            val rowHeight = rowHeights.getOrElse(row) { 0 }
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Params of another MarginLayoutParams type fall back to top.
            val gravity = (lp as? LayoutParams)?.gravity ?: Gravity.TOP
            // E.g. a 40 px row and a 20 px child (margins included): centre gives an offset of 10,
            // bottom 20.
            val top = y + lp.topMargin + when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.CENTER_VERTICAL -> (rowHeight - h) / 2
                Gravity.BOTTOM -> rowHeight - h
                else -> 0
            }
            val left = paddingLeft + x + lp.leftMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
        }
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p)

    /**
     * ViewGroup swaps params that fail this check for ones from generateLayoutParams(p).
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams
}
