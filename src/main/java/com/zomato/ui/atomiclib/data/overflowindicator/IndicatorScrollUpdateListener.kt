package com.zomato.ui.atomiclib.data.overflowindicator

import android.animation.ValueAnimator

/** Slides the indicator row to the animated offset. */
class IndicatorScrollUpdateListener(val owner: OverflowPagerIndicatorV2) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        owner.scrollOffset = animation.animatedValue as Int
        owner.invalidate()
    }
}
