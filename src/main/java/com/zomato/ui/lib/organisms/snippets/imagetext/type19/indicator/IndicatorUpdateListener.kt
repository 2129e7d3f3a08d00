package com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator

import android.animation.ValueAnimator
import android.view.View

/**
 * Slides a rail in from below as its entry animation runs: the view is shifted down by the
 * animated value, which runs from the rail's height (fully below) to 0 (in place).
 */
class IndicatorUpdateListener(private val view: View, private val initialValue: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as? Int ?: initialValue
        view.translationY = value.toFloat()
    }
}
