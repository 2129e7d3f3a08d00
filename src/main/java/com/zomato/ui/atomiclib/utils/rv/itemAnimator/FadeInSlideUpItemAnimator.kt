/*
 * Animates added rows by fading them in while they rise into place, and fades removed rows out;
 * both report back to the base animator through their end listeners.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import androidx.recyclerview.widget.RecyclerView

/** Adds fade in while sliding up from half their height, after [delay] ms (staggered per row). */
class FadeInSlideUpItemAnimator(val delay: Long) : ZBaseItemAnimator() {

    /**
     * Returns the same delay for every holder.
     */
    override fun getAnimationDelay(holder: RecyclerView.ViewHolder): Long = delay

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 0f
        // The row starts half its height below its spot, e.g. 60px for a 120px row; a row with
        // height 0 only fades.
        holder.itemView.translationY = holder.itemView.height / 2f
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        val animator = view.animate()
        // Runs over addDuration back to alpha 1 and offset 0.
        animator.alpha(1f).translationY(0f).setDuration(addDuration)
            .setListener(AddAnimatorListener(view, animator, holder, this)).start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        val animator = view.animate()
        animator.alpha(0f).setDuration(removeDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: android.animation.Animator) {
                    // Clearing the reused animator's listener first keeps the next animation of
                    // this view from rerunning this.
                    view.animate().setListener(null)
                    resetViewState(view)
                    dispatchAnimFinished(holder)
                    removeAnimations.remove(holder)
                    dispatchFinishedWhenDone()
                }
            }).start()
    }
}
