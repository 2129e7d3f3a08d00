/*
 * Fades added rows in over a fixed 250ms, eases moved rows back to zero translation over 200ms and
 * fades removed rows out over removeDuration; each end listener reports the holder back to the
 * base animator.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import androidx.recyclerview.widget.RecyclerView

/** Adds fade in over 250ms and moves settle over 200ms; removes fade out. */
class BounceBackItemAnimatorV2 : ZBaseItemAnimator() {

    class MoveInfo(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int) :
        ZBaseItemAnimator.MoveInfo(holder, fromX, fromY, toX, toY)

    /**
     * animateMoveImpl reads only base fields, so it works with this MoveInfo.
     */
    override fun createMoveInfo(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int) =
        MoveInfo(holder, fromX, fromY, toX, toY)

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        val animator = view.animate()
        /**
         * The 250ms ignores addDuration; the fade starts from whatever alpha the view already has.
         */
        animator.alpha(1f).setDuration(250L).setListener(AddAnimatorListener(view, animator, holder, this)).start()
    }

    override fun animateMoveImpl(info: ZBaseItemAnimator.MoveInfo) {
        val view = info.holder.itemView
        val animator = view.animate()
        // Added before start, so MoveAnimationListener has an entry to remove when the move ends.
        moveAnimations.add(info.holder)
        // fromY 100 and toY 40 give deltaY -60, which the listener resets on cancel; a zero deltaX
        // is left alone.
        animator.translationX(0f).translationY(0f).setDuration(200L)
            .setListener(MoveAnimationListener(this, info.holder, info.toX - info.fromX, view, info.toY - info.fromY, animator))
            .start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        view.animate().alpha(0f).setDuration(removeDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: android.animation.Animator) {
                    // Clears the listener from the view's reused animator so it cannot fire again
                    // for the view's next animation.
                    view.animate().setListener(null)
                    resetViewState(view)
                    dispatchAnimFinished(holder)
                    removeAnimations.remove(holder)
                    dispatchFinishedWhenDone()
                }
            }).start()
    }
}
