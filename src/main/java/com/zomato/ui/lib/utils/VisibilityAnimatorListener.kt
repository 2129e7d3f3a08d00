package com.zomato.ui.lib.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

/**
 * Shows the target view while the animator runs and hides it when it ends.
 */
class VisibilityAnimatorListener(
    private val targetView: View,
    private val animator: ObjectAnimator
) : Animator.AnimatorListener {
    /**
     * Each repeat sets VISIBLE again without restarting the animator, so the repeat count still ends it.
     */
    override fun onAnimationRepeat(animation: Animator) {
        targetView.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE, not GONE, so the view keeps its layout space after the animation.
     */
    override fun onAnimationEnd(animation: Animator) {
        targetView.visibility = View.INVISIBLE
    }

    /**
     * Android's cancel() is followed by onAnimationEnd, so a cancelled run still ends INVISIBLE.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        targetView.visibility = View.VISIBLE
    }
}
