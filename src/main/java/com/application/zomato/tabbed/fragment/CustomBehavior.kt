package com.application.zomato.tabbed.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * The tabbed home's bottom bar behaviour: the content's vertical scroll adds up in
 * [scrolledDistance] (a change of direction starts it again), and after each scroll
 * [TabbedTaskRunnable] (mode 0) hides the bar once it passes twice the bar's height and shows it
 * again once it goes back past its height, animating over [animationDuration].
 */
class CustomBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    enum class CURRENT_STATE { SHOWN, HIDDEN, ANIMATING }

    var currentState = CURRENT_STATE.SHOWN
    var scrolledDistance = 0
    var viewHeight = 0
    var targetView: View? = null
    var interpolator: Interpolator = DecelerateInterpolator()
    var animationDuration = 200L

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        targetView = child
        viewHeight = child.height
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        if ((dy > 0 && scrolledDistance < 0) || (dy < 0 && scrolledDistance > 0)) scrolledDistance = 0
        scrolledDistance += dy
        child.post(TabbedTaskRunnable(this, 0, consumed, child))
    }
}
