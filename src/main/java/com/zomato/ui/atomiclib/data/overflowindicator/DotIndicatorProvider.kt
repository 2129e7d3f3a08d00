package com.zomato.ui.atomiclib.data.overflowindicator

import android.graphics.Canvas

/** Round dots, shrinking for pages that scroll out of view. */
class DotIndicatorProvider : BaseIndicatorProvider() {
    override fun drawIndicator(
        canvas: Canvas, x: Float, centerY: Float, offset: Int, state: Int?, size: Int, isFilled: Boolean
    ) {
        paint.color = colorFor(state, isFilled)
        canvas.drawCircle(x + size / 2f, centerY, size / 2f, paint)
    }
}
