/*
 * Runs when a tag view's removal animation finishes. It takes the view out of the TagInputLayout's
 * container. If a backspace removal is pending, it also clears that flag and gives focus back to
 * the container.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.animation.Animator
import android.os.Handler
import android.view.View

class TagInputAnimatorListener (private val inputLayout: TagInputLayout, private val tagView: View)
    : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Remove the view from the layout after the animation ends
        inputLayout.tagContainer.removeView(tagView)
        if (inputLayout.pendingTagRemoval) {
            inputLayout.pendingTagRemoval = false
            val handler = Handler()
            // A zero-delay post on the current thread's looper runs the focus request on a later
            // pass, after the removal has been handled.
            handler.postDelayed({ inputLayout.tagContainer.requestFocus() }, 0)
        }
    }
}
