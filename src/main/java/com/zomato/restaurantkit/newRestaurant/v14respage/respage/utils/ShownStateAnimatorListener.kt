/*
 * Moves the wrapped ResCustomBehavior to ANIMATING when the animator starts and to SHOWN when it
 * ends, which Android also reports after a cancel.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ShownStateAnimatorListener(private val behavior: ResCustomBehavior) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        behavior.currentState = ResCustomBehavior.CURRENT_STATE.ANIMATING
    }

    override fun onAnimationEnd(animation: Animator) {
        behavior.currentState = ResCustomBehavior.CURRENT_STATE.SHOWN
    }
}
