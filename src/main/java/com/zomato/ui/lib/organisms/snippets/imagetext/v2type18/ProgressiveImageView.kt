package com.zomato.ui.lib.organisms.snippets.imagetext.v2type18

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.zomato.ui.atomiclib.atom.ZRoundedImageView

/**
 * A round story image with a ring around it. The ring's sweep follows [animationProgress] (0 to 1)
 * while the story loads; its colour follows [status]: unseen stories ring in [ringColor], clicked
 * ones in [seenRingColor].
 */
class ProgressiveImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZRoundedImageView(context, attrs, defStyleAttr) {

    enum class Status { NOT_CLICKED, LOADING, CLICKED }

    var status: Status = Status.NOT_CLICKED
        set(value) { field = value; invalidate() }

    /** The share of the ring drawn, 0 to 1. */
    var animationProgress: Float = 1f
        set(value) { field = value; invalidate() }

    var ringColor: Int = Color.RED
    var seenRingColor: Int = Color.LTGRAY

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = width / 24f
        ringPaint.strokeWidth = stroke
        ringPaint.color = if (status == Status.CLICKED) seenRingColor else ringColor
        bounds.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        canvas.drawArc(bounds, -90f, 360f * animationProgress.coerceIn(0f, 1f), false, ringPaint)
    }
}
