/*
 * Hides a MirrorView and detaches it from the given parent once the watched animator ends.
 */
package com.zomato.ui.atomiclib.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

class RemoveViewOnEndListener(private val parent: ViewGroup, private val view: MirrorView) : AnimatorListenerAdapter() {

    /**
     * Android also calls this after a cancel.
     */
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        view.visibility = View.GONE
        parent.removeView(view)
    }
}
