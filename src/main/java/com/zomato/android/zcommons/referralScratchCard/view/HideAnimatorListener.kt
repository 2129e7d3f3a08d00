/*
 * Hides the scratch-card activity's scratch view with GONE once an animation ends, taking it out
 * of layout; start, repeat and cancel callbacks do nothing. Android also calls onAnimationEnd
 * after a cancel, so a cancelled animation still hides the view.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.animation.Animator
import android.view.View

class HideAnimatorListener(
        private val activity: DetailedScratchCardActivity
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.scratchView.visibility = View.GONE
    }
}
