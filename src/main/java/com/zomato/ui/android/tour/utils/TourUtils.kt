/*
 * Provides shared helpers for drawing the tour. One helper builds fade animations that run
 * callbacks on start and end, and the other measures how tall wrapped text will be. The object
 * keeps a single anti-aliased TextPaint, and each measurement overwrites its text size.
 */
package com.zomato.ui.android.tour.utils

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

object TourUtils {
    val textPaint: TextPaint = TextPaint()

    init {
        textPaint.isAntiAlias = true
    }

    fun getFadeAnim(
        startAlpha: Float,
        endAlpha: Float,
        duration: Long,
        startListener: () -> Unit = {},
        endListener: () -> Unit = {}
    ): AlphaAnimation {
        val anim = AlphaAnimation(startAlpha, endAlpha)
        anim.duration = duration
        // fillAfter keeps the final alpha after the animation ends, so a fade-out stays hidden
        // instead of snapping back.
        anim.fillAfter = true
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.setAnimationListener(object : Animation.AnimationListener {
            // Repeats are ignored, and only the start and end events reach the callbacks.
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                endListener()
            }

            override fun onAnimationStart(animation: Animation?) {
                startListener()
            }
        })
        return anim
    }

    fun measureTextHeight(
        text: String,
        width: Int,
        textSize: Float
    ): Float {
        textPaint.textSize = textSize
        // The layout wraps the text at the given width, with normal alignment, a spacing
        // multiplier of 1 and no added spacing, and its full height is returned.
        return StaticLayout(
            text,
            textPaint,
            width,
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            false
        ).height.toFloat()
    }
}
