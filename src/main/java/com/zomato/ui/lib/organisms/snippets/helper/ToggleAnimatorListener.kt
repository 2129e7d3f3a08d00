package com.zomato.ui.lib.organisms.snippets.helper

import android.animation.Animator
import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton

/**
 * Follows the bookmark animation played over a toggle button: the button hides while it plays
 * and comes back, with the animation hidden, once it ends or is cancelled.
 */
class ToggleAnimatorListener(
    private val button: ZButton,
    private val animationView: ZLottieAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        button.visibility = View.INVISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        animationView.visibility = View.GONE
        button.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
        onAnimationEnd(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
