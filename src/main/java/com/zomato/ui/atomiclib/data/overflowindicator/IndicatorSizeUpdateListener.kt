/*
 * Writes each animated integer into the owner's size slot for one indicator position and redraws
 * the owner.
 */
package com.zomato.ui.atomiclib.data.overflowindicator

import android.animation.ValueAnimator

class IndicatorSizeUpdateListener(
    val index: Int,
    val owner: OverflowPagerIndicatorV2
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The range check skips the write once setCount has replaced the size array with one too
        // short for this index.
        if (index in owner.indicatorSizes.indices) owner.indicatorSizes[index] =
            animation.animatedValue as Int
        owner.invalidate()
    }

}
