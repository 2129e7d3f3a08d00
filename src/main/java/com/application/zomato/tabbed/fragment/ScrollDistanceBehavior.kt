package com.application.zomato.tabbed.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * What the bottom bars' behaviours (the tabbed home's [CustomBehavior], the restaurant page's
 * ResCustomBehavior) share: the content's vertical scroll adds up in [scrolledDistance] (a change
 * of direction starts it again), and [onScrolled] runs after each scroll.
 */
abstract class ScrollDistanceBehavior(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    var scrolledDistance = 0
    var animationDuration = 200L

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        if ((dy > 0 && scrolledDistance < 0) || (dy < 0 && scrolledDistance > 0)) scrolledDistance = 0
        scrolledDistance += dy
        onScrolled(consumed, child)
    }

    protected abstract fun onScrolled(consumed: IntArray, child: View)
}
