/*
 * Finishes one move animation of a SqueezeItemAnimator. On cancel it zeroes the translation of
 * each axis that was moving. On end it detaches itself, releases the view's transient state and
 * reports the move done to the item animator, which may then report that all animations are
 * finished.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

/** Ends a squeeze move: clears a cancelled axis, releases the view and finishes the holder. */
class SqueezeMoveAnimatorListener(
    private val itemAnimator: SqueezeItemAnimator,
    private val holder: RecyclerView.ViewHolder,
    private val deltaX: Int,
    private val view: View,
    private val deltaY: Int,
    private val animator: ViewPropertyAnimator,
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        if (deltaX != 0) view.translationX = 0f
        if (deltaY != 0) view.translationY = 0f
    }

    override fun onAnimationEnd(animation: Animator) {
        animator.setListener(null)
        view.setHasTransientState(false)
        itemAnimator.dispatchMoveFinished(holder)
        // The holder leaves moveAnimations before dispatchFinishedWhenDone runs, so isRunning can
        // turn false when this was the last running animation.
        itemAnimator.moveAnimations.remove(holder)
        itemAnimator.dispatchFinishedWhenDone()
    }
}
