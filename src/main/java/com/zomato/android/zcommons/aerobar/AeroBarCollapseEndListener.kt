package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AeroBarCollapseEndListener(private val aeroBar: MultiCardAeroBarView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The callback hears about the collapse before the flag and card states change.
        aeroBar.callbackRef?.get()?.setExpandedState(false)
        aeroBar.isAnimating = false
        // After a collapse only the first card is left expanded.
        aeroBar.firstCard?.setCollapsed(false)
        aeroBar.secondCard?.setCollapsed(true)
        aeroBar.thirdCard?.setCollapsed(true)
        aeroBar.fourthCard?.setCollapsed(true)
    }
}
