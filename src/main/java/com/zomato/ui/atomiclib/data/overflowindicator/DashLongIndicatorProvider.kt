/*
 * Draws long pill indicators for an auto-scrolling pager and sweeps a fill across one of them.
 * pageStart holds the time the fill began. refresh restarts it and redraws indicatorView, clear
 * sets it to 0, and prepareDraw restarts a zeroed clock before the next draw, so a cleared
 * provider does not measure its fill from time zero.
 */
package com.zomato.ui.atomiclib.data.overflowindicator

import android.graphics.Canvas
import android.os.SystemClock
import android.view.View

/**
 * Long dashes for auto-scrolling pagers: the current page's dash fills up over autoScrollTime
 * (redrawing its view until full), earlier pages stay filled.
 */
class DashLongIndicatorProvider(view: View?, private val autoScrollTime: Long?) : BaseIndicatorProvider() {

    var indicatorView: View? = view

    private var pageStart = SystemClock.uptimeMillis()

    override fun getDefaultSpacing(): Int = dp(4f)

    override fun prepareDraw() {
        if (pageStart == 0L) pageStart = SystemClock.uptimeMillis()
    }

    /** The current page changed: its dash starts filling again. */
    override fun refresh() {
        pageStart = SystemClock.uptimeMillis()
        indicatorView?.invalidate()
    }

    override fun clear() {
        pageStart = 0L
    }

    override fun drawIndicator(
        canvas: Canvas, x: Float, centerY: Float, offset: Int, state: Int?, size: Int, isFilled: Boolean
    ) {
        // Each dash is four times its height, and the default-colour track is drawn under any
        // fill.
        val width = size * 4f
        drawRoundRect(canvas, x, centerY, width, size.toFloat(), getDefaultColor())
        if (isFilled) {
            drawRoundRect(canvas, x, centerY, width, size.toFloat(), getSelectedColor())
        } else if (state == 4) {
            val total = autoScrollTime?.takeIf { it > 0 }
            // With autoScrollTime 3000 and 1500 ms since pageStart, progress is 0.5 and the fill
            // spans half the width. A null or non-positive time gives 1, which is a full fill.
            val progress = if (total == null) 1f
            else ((SystemClock.uptimeMillis() - pageStart).toFloat() / total).coerceIn(0f, 1f)
            if (progress > 0f) drawRoundRect(canvas, x, centerY, width * progress, size.toFloat(), getSelectedColor())
            // Asks for another frame until the fill is full; with no indicatorView the fill only
            // moves on other redraws.
            if (progress < 1f) indicatorView?.postInvalidateOnAnimation()
        }
    }
}
