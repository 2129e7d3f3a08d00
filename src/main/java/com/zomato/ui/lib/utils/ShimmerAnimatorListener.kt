package com.zomato.ui.lib.utils

import android.animation.Animator
import android.view.View

/**
 * Shows the shimmering view while its animation runs and puts it back, hidden, once it ends.
 */
class ShimmerAnimatorListener @JvmOverloads constructor(
    private val view: View,
    private val animator: Animator? = null
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        view.translationX = 0f
        view.visibility = View.GONE
        (animator ?: animation).removeListener(this)
    }

    override fun onAnimationCancel(animation: Animator) {
        onAnimationEnd(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
