/*
 * On each animator frame, moves a view by the behavior's view height minus the animated value.
 */
package com.application.zomato.tabbed.fragment

import android.animation.ValueAnimator
import android.view.View
import com.zomato.ui.lib.utils.LayoutUtils

class BehaviorOffsetUpdateListener(val view: View, val behavior: CustomBehavior) :
    ValueAnimator.AnimatorUpdateListener
{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // For example, viewHeight 100 and animated value 30 give an offset of 70; the animator
        // must produce Int values, or this cast throws.
        val translateValue = behavior.viewHeight - ((animation.getAnimatedValue()) as Int)
        LayoutUtils.applyOffset(view, translateValue)
    }
}
