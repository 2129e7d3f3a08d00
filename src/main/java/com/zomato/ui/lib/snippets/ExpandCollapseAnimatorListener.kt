/*
 * Mirrors a ZExpandCollapseLayout's animation into its fields: isAnimating turns true when an
 * animation starts and false when it ends or is cancelled, and curAnimation returns to NONE on
 * end.
 */
package com.zomato.ui.lib.snippets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ExpandCollapseAnimatorListener(private val layout: ZExpandCollapseLayout) :
    AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        layout.isAnimating = true
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        layout.isAnimating = false
        layout.curAnimation = ZExpandCollapseLayout.AnimType.NONE
    }

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        layout.isAnimating = false
    }
}
