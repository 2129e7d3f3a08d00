/*
 * Adds rippleCount oval views behind its children and runs scale and fade animators on each one,
 * staggered in time, until stopRippleAnimation cancels them. The animators are kept in a list,
 * which isRippleRunning checks.
 */
package com.zomato.ui.lib.atom.ripplePulse

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Circles that grow from the centre and fade out, over and over, while the ripple runs.
 */
class RippleBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val animators = mutableListOf<Animator>()
    /**
     * Colour, count and duration are read only when the ripple starts.
     */
    var rippleColor: Int = Color.argb(64, 0, 0, 0)
    var rippleCount: Int = 3
    var duration: Long = 3000

    val isRippleRunning: Boolean
        get() = animators.any { it.isRunning }

    fun startRippleAnimation() {
        // A second start while the ripple is running adds no more circles.
        if (isRippleRunning) return
        repeat(rippleCount) { index ->
            val circle = View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(rippleColor)
                }
                // Each circle stays invisible until its own fade starts, so delayed circles do not
                // show at full size before their turn.
                alpha = 0f
            }
            // Index 0 puts each circle behind the existing children.
            addView(circle, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            // Spreads the starts across one cycle: a duration of 3000 with 3 circles gives delays
            // of 0, 1000 and 2000 ms. With rippleCount 0 this body never runs, so there is no
            // division by zero.
            val delay = duration / rippleCount * index
            listOf(
                ObjectAnimator.ofFloat(circle, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(circle, View.SCALE_Y, 0f, 1f),
                ObjectAnimator.ofFloat(circle, View.ALPHA, 1f, 0f)
            ).forEach {
                it.duration = duration
                it.startDelay = delay
                // Each circle grows from nothing to full size while fading from opaque to clear,
                // repeating without end.
                it.repeatCount = ValueAnimator.INFINITE
                it.start()
                animators.add(it)
            }
        }
    }

    fun stopRippleAnimation() {
        // Emptying the list lets the next start run again.
        animators.forEach { it.cancel() }
        animators.clear()
    }
}
