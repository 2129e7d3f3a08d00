/*
 * Resizes a view on each animation frame: its height becomes behavior.maxHeight minus the
 * animator's current value.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.animation.ValueAnimator
import android.view.View

class ResHeightUpdateAltListener(private val view: View,
                                 private val behavior: ResCustomBehavior):
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val layoutParams = view.layoutParams
        // The animated value must be an Int, or the cast throws. For example, maxHeight 300 and
        // value 120 give a height of 180.
        layoutParams.height = behavior.maxHeight - (valueAnimator.animatedValue as Int)
        view.layoutParams = layoutParams
    }

}
