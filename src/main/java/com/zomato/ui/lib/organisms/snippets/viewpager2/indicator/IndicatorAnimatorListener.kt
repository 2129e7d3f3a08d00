/*
 * Writes each animated size frame into one page's slot in the indicator's indicatorSizes and
 * redraws. A position outside the current array is skipped, but the view is still invalidated.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2.indicator

import android.animation.ValueAnimator

class IndicatorAnimatorListener(
    private val position: Int,
    private val indicator: ViewPager2OverflowIndicator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        indicator.apply {
            if (position in indicatorSizes.indices) {
                indicatorSizes[position] = animation.animatedValue as Int
            }
            invalidate()
        }
    }
}
