/*
 * Finishes a grow-in add by restoring the view and handing the holder back to the item animator.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

/** Ends a grow-in add: restores scale and alpha, releases the view and finishes the holder. */
class AddAnimationListener(
    private val itemAnimator: ZBaseItemAnimator,
    private val holder: RecyclerView.ViewHolder,
    private val view: View,
    private val animator: ViewPropertyAnimator,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // A view's animator keeps its listener, so clearing it stops a later animation of this
        // view from running this end logic again.
        animator.setListener(null)
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
        view.setHasTransientState(false)
        // The holder leaves addAnimations before dispatchFinishedWhenDone runs, so that check no
        // longer counts it.
        itemAnimator.dispatchAnimFinished(holder)
        itemAnimator.addAnimations.remove(holder)
        itemAnimator.dispatchFinishedWhenDone()
    }
}
