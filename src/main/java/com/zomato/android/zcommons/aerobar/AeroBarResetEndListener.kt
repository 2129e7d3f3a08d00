/*
 * Only clears the bar's animating flag when the animation it is attached to ends, whether it
 * finished or was cancelled.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AeroBarResetEndListener(private val aeroBar: MultiCardAeroBarView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        aeroBar.isAnimating = false
    }
}
