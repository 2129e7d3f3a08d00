package com.zomato.ui.atomiclib.data.overflowindicator

import android.graphics.Canvas

/** Short rounded dashes, twice as wide as they are high. */
class DashIndicatorProvider : BaseIndicatorProvider() {
    override fun getDefaultSpacing(): Int = dp(4f)

    override fun drawIndicator(
        canvas: Canvas, x: Float, centerY: Float, offset: Int, state: Int?, size: Int, isFilled: Boolean
    ) {
        drawRoundRect(canvas, x, centerY, size * 2f, size.toFloat(), colorFor(state, isFilled))
    }
}
