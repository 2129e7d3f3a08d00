/*
 * Finishes an add animation for one RecyclerView item: on end it restores the view to full alpha
 * and scale, hands the holder back to SqueezeItemAnimator, removes it from addAnimations and then
 * asks the animator to dispatch completion.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

class SqueezeAddAnimatorListener(
    private val itemAnimator: SqueezeItemAnimator,
    private val holder: RecyclerView.ViewHolder,
    private val itemView: View,
    private val propertyAnimator: ViewPropertyAnimator
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        itemView.setHasTransientState(false)
    }

    override fun onAnimationEnd(animator: Animator) {
        // Detached first so a later animation run through the same ViewPropertyAnimator does not
        // call back into this listener.
        propertyAnimator.setListener(null)
        itemView.alpha = 1f
        itemView.scaleX = 1f
        itemView.scaleY = 1f
        itemAnimator.dispatchAnimFinished((holder))
        itemAnimator.addAnimations.remove((holder))
        itemAnimator.dispatchFinishedWhenDone()
        itemView.setHasTransientState(false)
    }
}
