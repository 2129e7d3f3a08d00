/*
 * Handles the end of a remove animation driven through ViewPropertyAnimatorCompat for
 * ZBaseItemAnimator: on cancel it zeroes the moved axes, and on end it detaches itself, reports
 * the holder finished, removes it from removeAnimations and asks the animator to dispatch
 * completion.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.view.View
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.recyclerview.widget.RecyclerView

class ZBaseRemoveVpaListener(
    private val animator: ZBaseItemAnimator,
    private val holder: RecyclerView.ViewHolder,
    private val horizontal: Int,
    private val vertical: Int,
    private val listener: ViewPropertyAnimatorCompat
) : ZBaseItemAnimator.VpaListenerAdapter() {

    override fun onAnimationStart(view: View) {
    }

    // Resets the translation that was being animated
    override fun onAnimationCancel(view: View) {
        // Only axes with a nonzero offset are reset; for example horizontal 0 leaves translationX
        // as it is.
        if (horizontal != 0) {
            view.translationX = 0f
        }
        if (vertical != 0) {
            view.translationY = 0f
        }
    }

    // Clears the listener and reports the holder as finished
    override fun onAnimationEnd(view: View) {
        listener.setListener(null)
        animator.dispatchAnimFinished((holder))
        animator.removeAnimations.remove((holder))
        animator.dispatchFinishedWhenDone()
    }
}
