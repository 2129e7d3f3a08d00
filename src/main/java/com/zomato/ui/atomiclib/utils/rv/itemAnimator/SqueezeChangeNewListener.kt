/*
 * Finishes the animation of the incoming view in a change animation: on end it resets alpha and
 * translation, reports newHolder as finished to SqueezeItemAnimator, drops it from
 * changeAnimations and then lets the animator dispatch overall completion.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

class SqueezeChangeNewListener(
    private val itemAnimator: SqueezeItemAnimator,
    private val holder: SqueezeItemAnimator.ChangeInfo,
    private val propertyAnimator: ViewPropertyAnimator,
    private val itemView: View
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        propertyAnimator.setListener(null)
        itemView.alpha = 1f
        // Translation is zeroed so the view is left at its layout position with no leftover
        // offset.
        itemView.translationX = 0f
        itemView.translationY = 0f
        itemAnimator.dispatchAnimFinished((holder.newHolder))
        itemAnimator.changeAnimations.remove((holder.newHolder))
        itemAnimator.dispatchFinishedWhenDone()
    }
}
