/*
 * Draws a speech-bubble background behind the children of a LinearLayout. The shape is a rectangle
 * with a small triangular arrow on its top edge, and its bottom corners may be rounded. onMeasure
 * stores the measured size in bounds, and onDraw traces that outline twice, first filled and then
 * stroked, so the border sits on top of the fill. Colors are copied into the two Paint objects
 * only in initPaints, which runs at construction, so a later change to strokeColor or fillColor
 * shows only after initPaints runs again.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type34

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R

class ToolTipBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    /**
     * Zero or less gives square bottom corners; a positive value rounds only the two bottom
     * corners.
     */
    internal var cornerRadius: Int = 0
    private val bounds = Rect()
    var defaultBgColor = ContextCompat.getColor(context, R.color.sushi_white)

    private val arrowWidth = getResources().getDimensionPixelOffset(R.dimen.size_40)
    private val arrowHeight = getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    private val fillPath = Path()
    private val strokePath = Path()
    private val strokePaint = Paint()
    private val fillPaint = Paint()
    val strokeWidthDefault = getResources().getDimension(R.dimen.sushi_spacing_pico)
    /**
     * Starts as the same white as the fill, so the border is invisible until a different color is
     * set.
     */
    internal var strokeColor = defaultBgColor
    internal var fillColor = ContextCompat.getColor(context, R.color.sushi_white)

    init {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // A LinearLayout with no background normally skips onDraw; this makes the bubble outline
        // get drawn.
        setWillNotDraw(false)
        initPaints()
    }

    // Draws a box with an arrow pointing up from the top edge, near the left side.
    private fun drawBubblePath(path: Path, paint: Paint, canvas: Canvas?) {
        val left = bounds.left.toFloat()
        val right = bounds.right.toFloat()
        val top = bounds.top.toFloat()
        val bottom = bounds.bottom.toFloat()

        path.reset()
        // The top edge is lowered by arrowHeight, leaving a strip above it where the arrow's tip
        // rises.
        path.moveTo(left, top + arrowHeight)
        path.lineTo(left + arrowWidth, top + arrowHeight)
        // arrowHeight / 2 is integer division. With arrowWidth 40 and arrowHeight 16, the base
        // runs from x=40 to x=56 and the tip is at x=48.
        path.lineTo(left + arrowWidth + arrowHeight / 2, top)
        path.lineTo(left + arrowWidth + arrowHeight / 2 + arrowHeight / 2, top + arrowHeight)
        path.lineTo(right, top + arrowHeight)

        if (cornerRadius > 0) {
            path.lineTo(right, bottom - cornerRadius)
            path.arcTo(right - cornerRadius * 2, bottom - cornerRadius * 2, right, bottom, 0f, 90f, false)
            path.lineTo(left + cornerRadius, bottom)
            path.arcTo(left, bottom - cornerRadius * 2, left + cornerRadius * 2, bottom, 90f, 90f, false)
            path.lineTo(left, top + arrowHeight)
        } else {
            path.lineTo(right, bottom)
            path.lineTo(left, bottom)
            path.lineTo(left, top + arrowHeight)
        }
        // With a null canvas the path is still rebuilt but nothing is drawn.
        canvas?.drawPath(path, paint)
    }

    internal fun initPaints() {
        strokePaint.color = strokeColor
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidthDefault

        fillPaint.color = fillColor
        fillPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The fill goes first so the stroke is painted over its edge and is not covered.
        drawBubblePath(fillPath, fillPaint, canvas)
        drawBubblePath(strokePath, strokePaint, canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = getMeasuredWidth()
        val height = getMeasuredHeight()
        // The origin is zero because onDraw uses the view's local coordinates.
        bounds.set(0, 0, width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
    }
}
