/*
 * Animates RecyclerView item adds, removes and changes on top of ZBaseItemAnimator. Adds fade in
 * from alpha 0 and scale 0.9, and removes shrink and fade out. Changes slide the old view toward
 * the new position while fading it out, and fade the new view in. Each animation runs on the
 * view's ViewPropertyAnimator. When one ends, its listener resets the view, reports the holder
 * finished, drops it from the matching add, remove or change list and then calls
 * dispatchFinishedWhenDone.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView

class BounceBackItemAnimator : ZBaseItemAnimator {
    constructor() : this(null)
    constructor(config: AnimatorConfig?) : super()

    interface AnimatorConfig

    /**
     * Returns the same 200 ms for every holder, whatever its type or position.
     */
    override fun getAnimationDelay(holder: RecyclerView.ViewHolder): Long = 200L

    /**
     * No pre-step is needed because animateAddImpl and animateRemoveImpl set the starting alpha
     * and scale themselves.
     */
    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {}
    override fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder) {}

    /**
     * Over 250 ms the view goes from alpha 0 and scale 0.9 to alpha 1 and scale 1; the start
     * values are set first so the animation begins from them.
     */
    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        view.alpha = 0f
        view.scaleX = 0.9f
        view.scaleY = 0.9f
        view.animate()
            .setDuration(250)
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : ZBaseItemAnimator.AnimatorListenerAdapter() {
                // Both onAnimationEnd overloads do the same bookkeeping, so it runs whichever one
                // the platform calls.
                override fun onAnimationEnd(animator: Animator, isReverse: Boolean) {
                    resetViewState(holder.itemView)
                    dispatchAnimationFinished(holder)
                    addAnimations.remove(holder)
                    dispatchFinishedWhenDone()
                }

                override fun onAnimationEnd(animator: Animator) {
                    resetViewState(holder.itemView)
                    dispatchAnimationFinished(holder)
                    addAnimations.remove(holder)
                    dispatchFinishedWhenDone()
                }

                override fun onAnimationStart(animator: Animator) {}

                // Cancel only resets the view; the framework follows a cancel with an end
                // callback, which does the bookkeeping.
                override fun onAnimationCancel(animator: Animator) {
                    resetViewState(view)
                }
            })
            .start()
    }

    override fun animateChangeImpl(holderInfo: ZBaseItemAnimator.ChangeInfo) {
        val view = holderInfo.oldHolder?.itemView
        val newView = holderInfo.newHolder?.itemView
        val duration = changeDuration

        if (view != null) {
            val animator = view.animate().setDuration(duration)
            holderInfo.oldHolder?.let { changeAnimations.add(it) }
            // The old view moves by the position delta while fading out; with oldLeft 0 and
            // newLeft 40 it slides 40 px right.
            animator.translationX((holderInfo.newLeft - holderInfo.oldLeft).toFloat())
                .translationY((holderInfo.newTop - holderInfo.oldTop).toFloat())
                .alpha(0f)
                .setListener(object : android.animation.AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // view.animate() returns the same animator for a view each time, so the
                        // listener is cleared before the view is reset and reused.
                        animator.setListener(null)
                        // Alpha and translation are restored so a recycled holder is not shown
                        // hidden or shifted.
                        view.alpha = 1f
                        view.translationX = 0f
                        view.translationY = 0f
                        dispatchAnimationFinished(holderInfo.oldHolder!!)
                        changeAnimations.remove(holderInfo.oldHolder)
                        dispatchFinishedWhenDone()
                    }
                })
                .start()
        }

        if (newView != null) {
            val animator = newView.animate()
            holderInfo.newHolder?.let { changeAnimations.add(it) }
            // The new view animates from whatever translation and alpha it has back to zero offset
            // and full opacity, over the same changeDuration.
            animator.translationX(0f).translationY(0f)
                .setDuration(duration)
                .alpha(1f)
                .setListener(object : android.animation.AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animator.setListener(null)
                        newView.alpha = 1f
                        newView.translationX = 0f
                        newView.translationY = 0f
                        dispatchAnimationFinished(holderInfo.newHolder!!)
                        changeAnimations.remove(holderInfo.newHolder)
                        dispatchFinishedWhenDone()
                    }
                })
                .start()
        }
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        // Removal starts from full size and opacity and, over 150 ms, fades to 0 and shrinks to
        // 0.9 before the holder is reported finished.
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
        view.animate()
            .setDuration(150)
            .alpha(0f)
            .scaleX(0.9f)
            .scaleY(0.9f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : ZBaseItemAnimator.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator, isReverse: Boolean) {
                    resetViewState(holder.itemView)
                    dispatchAnimationFinished(holder)
                    removeAnimations.remove(holder)
                    dispatchFinishedWhenDone()
                }

                override fun onAnimationEnd(animator: Animator) {
                    resetViewState(holder.itemView)
                    dispatchAnimationFinished(holder)
                    removeAnimations.remove(holder)
                    dispatchFinishedWhenDone()
                }

                override fun onAnimationStart(animator: Animator) {}

                // As with adds, cleanup after a cancel is left to the end callback that follows
                // it.
                override fun onAnimationCancel(animator: Animator) {
                    resetViewState(view)
                }
            })
            .start()
    }
}
