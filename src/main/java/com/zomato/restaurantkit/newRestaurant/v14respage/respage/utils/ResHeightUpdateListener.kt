/*
 * Sets a view's height on every animation frame to behavior.maxHeight less the animator's current
 * Int value.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.animation.ValueAnimator
import android.view.View

class ResHeightUpdateListener(private val view: View,
                              private val behavior: ResCustomBehavior):
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val layoutParams = view.layoutParams
        layoutParams.height = behavior.maxHeight - (animator.animatedValue as Int)
        // Reassigning layoutParams makes the view lay out again with the new height; for example,
        // a value of 0 restores the full maxHeight.
        view.layoutParams = layoutParams
    }

}
