/*
 * Finishes an alpha-only add and hands the holder back to the item animator.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

/** Ends an add: restores the view and tells the animator the holder is done. */
class AddAnimatorListener(
    private val view: View,
    private val animator: ViewPropertyAnimator,
    private val holder: RecyclerView.ViewHolder,
    private val itemAnimator: ZBaseItemAnimator,
) : AnimatorListenerAdapter() {

    /**
     * A cancelled fade-in would leave the view part-transparent, so alpha is forced to 1; the end
     * callback still follows and reports the holder.
     */
    override fun onAnimationCancel(animation: Animator) {
        view.alpha = 1f
    }

    override fun onAnimationEnd(animation: Animator) {
        // Clears the view's shared listener, reports the holder, drops it from addAnimations, then
        // calls dispatchFinishedWhenDone in that order.
        animator.setListener(null)
        itemAnimator.dispatchAnimFinished(holder)
        itemAnimator.addAnimations.remove(holder)
        itemAnimator.dispatchFinishedWhenDone()
    }
}
