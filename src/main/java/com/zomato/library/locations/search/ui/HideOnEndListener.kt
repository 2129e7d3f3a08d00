/*
 * Animator listener that, when its animation ends, hides the given layout and moves it back to x =
 * 0 so the next showing starts from its layout position.
 */
package com.zomato.library.locations.search.ui

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout

class HideOnEndListener(val layout: FrameLayout) : Animator.AnimatorListener {

    val hideOnEnd = false

    override fun onAnimationStart(animation: Animator) {}

    /**
     * hideOnEnd is a constant false, so this branch runs on every end, including after a cancel,
     * since a cancelled animator still calls onAnimationEnd.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (!hideOnEnd) {
            layout.visibility = View.GONE

            layout.x = 0f
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
