/*
 * Handles the end or cancellation of a remove animation for one RecyclerView item. Cancelling puts
 * back only the translation axes that were being moved and releases transient state; ending
 * detaches the listener and reports the holder to SqueezeItemAnimator, removing it from
 * removeAnimations before the animator's completion dispatch.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

class SqueezeRemoveAnimatorListener(
    private val itemAnimator: SqueezeItemAnimator,
    private val holder: RecyclerView.ViewHolder,
    private val horizontal: Int,
    private val itemView: View,
    private val vertical: Int,
    private val propertyAnimator: ViewPropertyAnimator
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
        // Example: horizontal 0 and vertical 40 resets only translationY, leaving translationX
        // untouched.
        if (horizontal != 0) {
            itemView.translationX = 0f
        }
        if (vertical != 0) {
            itemView.translationY = 0f
        }
        itemView.setHasTransientState(false)
    }

    override fun onAnimationEnd(animator: Animator) {
        propertyAnimator.setListener(null)
        itemAnimator.dispatchAnimFinished((holder))
        itemAnimator.removeAnimations.remove((holder))
        itemAnimator.dispatchFinishedWhenDone()
        itemView.setHasTransientState(false)
    }
}
