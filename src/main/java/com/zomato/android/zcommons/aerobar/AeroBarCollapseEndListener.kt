/*
 * When a collapse animation ends, marks the bar collapsed through its callback reference and
 * clears the animating flag. It then restacks the cards so only the first card is in front.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AeroBarCollapseEndListener(private val aeroBar: MultiCardAeroBarView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        aeroBar.callbackRef?.get()?.setExpandedState(false)
        aeroBar.isAnimating = false
        aeroBar.firstCard?.setStackedBehind(false)
        aeroBar.secondCard?.setStackedBehind(true)
        aeroBar.thirdCard?.setStackedBehind(true)
        aeroBar.fourthCard?.setStackedBehind(true)
    }
}
