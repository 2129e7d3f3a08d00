package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.molecules.data.CircularTimerViewData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * A circular countdown: a ring whose arc is the time left of the total, with the header and the
 * time left (m:ss) in its middle. [timerRunnable] takes a second off each second until none is
 * left; once none is, the ring takes the end colours.
 */
class CircularTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var data: CircularTimerViewData? = null

    /** The seconds left. */
    var remainingTime = 0
        private set

    private val ringWidth = AtomicViewUtils.dpToPx(4f).toFloat()
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = ringWidth }
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            if (remainingTime <= 0) return
            remainingTime--
            updateText()
            if (remainingTime > 0) postDelayed(this, 1000)
        }
    }

    /** Shows [data]'s time left and counts it down; null stops the count and draws nothing. */
    fun setData(data: CircularTimerViewData?) {
        removeCallbacks(timerRunnable)
        this.data = data
        remainingTime = data?.let { it.remainingTime.coerceIn(0, it.totalTime.coerceAtLeast(0)) } ?: 0
        updateText()
        if (remainingTime > 0) postDelayed(timerRunnable, 1000)
    }

    /** The time left as m:ss. */
    fun getTimeText(): String = "%d:%02d".format(remainingTime / 60, remainingTime % 60)

    private fun updateText() {
        contentDescription = listOfNotNull(data?.middleHeaderText?.text, getTimeText()).joinToString(" ")
        invalidate()
    }

    private fun color(colorData: ColorData?, default: Int): Int =
        AtomicViewUtils.getColor(context, colorData) ?: ContextCompat.getColor(context, default)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = data ?: return
        val ended = remainingTime == 0
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(cx, cy) - ringWidth
        if (radius <= 0) return
        bgPaint.color = color(if (ended) data.endBgColor ?: data.bgColor else data.bgColor, R.color.sushi_white)
        canvas.drawCircle(cx, cy, radius, bgPaint)
        ringPaint.color = color(if (ended) data.endTrackColor ?: data.trackColor else data.trackColor, R.color.sushi_grey_200)
        canvas.drawCircle(cx, cy, radius, ringPaint)
        if (data.totalTime > 0 && !ended) {
            ringPaint.color = color(data.indicatorColor, R.color.sushi_green_500)
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90f,
                360f * remainingTime / data.totalTime, false, ringPaint)
        }
        textPaint.color = ContextCompat.getColor(context, R.color.sushi_grey_900)
        textPaint.textSize = radius / 4
        data.middleHeaderText?.text?.let { canvas.drawText(it, cx, cy - textPaint.textSize / 2, textPaint) }
        textPaint.textSize = radius / 2.5f
        canvas.drawText(getTimeText(), cx, cy + textPaint.textSize, textPaint)
    }
}
