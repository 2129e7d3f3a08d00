/*
 * Lengthens scrolls started through startScroll by multiplying the requested duration by a scale,
 * with a larger scale kept for requests of one exact duration.
 */
package com.zomato.android.zcommons.zStories

import android.annotation.SuppressLint
import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class FastScroller : Scroller {

    /**
     * Mutable, so callers can change how non-matching durations are stretched; at 1.0 they run as
     * requested.
     */
    var defaultScale: Double = 1.0
    val fastScale: Double = 5.0
    val fastDuration = 200

    constructor(context: Context) : super(context)

    constructor(context: Context, interpolator: Interpolator) : super(context, interpolator)

    @SuppressLint("NewApi")
    constructor(context: Context, interpolator: Interpolator, flywheel: Boolean) : super(context, interpolator, flywheel)


    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // Only a request of exactly fastDuration gets fastScale, so 200 becomes (200 *
        // 5.0).toInt() = 1000. Any other duration, such as 300, uses defaultScale. toInt truncates
        // any fractional result.
        val scale = if (duration == fastDuration) fastScale else defaultScale
        super.startScroll(startX, startY, dx, dy, (duration * scale).toInt())
    }
}
