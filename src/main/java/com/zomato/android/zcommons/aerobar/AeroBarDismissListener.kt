/*
 * When the dismiss animation ends, passes the stored result to the optional callback and then
 * clears the bar's animating flag. The callback therefore runs while the flag is still set.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AeroBarDismissListener(
    private val callback: AeroBarClickCallback?,
    private val aeroBar: MultiCardAeroBarView,
    private val result: Boolean
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        callback?.onExpansionChanged(result)
        aeroBar.isAnimating = false
    }
}
