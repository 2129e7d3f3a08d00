/*
 * When the dismiss animation ends, clears the animating flag first. It collapses the bar through
 * the callback only when the bar's data holds exactly two items. It then reports the result to the
 * optional callback.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AeroBarMultiCardDismissListener(
    private val callback: AeroBarClickCallback?,
    private val aeroBar: MultiCardAeroBarView,
    private val result: Boolean
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        aeroBar.isAnimating = false
        
        val multiData = aeroBar.data
        if (multiData != null && multiData.items?.size == 2) {
            aeroBar.callbackRef?.get()?.setExpandedState(false)
        }
        
        callback?.onExpansionChanged(result)
    }
}
