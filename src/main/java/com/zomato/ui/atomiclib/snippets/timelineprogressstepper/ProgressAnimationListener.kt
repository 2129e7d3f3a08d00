/*
 * Applies each animation frame to one view: kind 0 reads the animated value as a Float width in
 * pixels and requests layout, while any other kind reads it as an Int background color.
 */
package com.zomato.ui.atomiclib.snippets.timelineprogressstepper

import android.animation.ValueAnimator
import android.view.View

class ProgressAnimationListener(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 0) {
            (animation.animatedValue as? Float)?.let {
                view.layoutParams.width = it.toInt()
                view.requestLayout()
            }
        } else {
            val color = animation.animatedValue as Int
            view.setBackgroundColor(color)
        }
    }
}
