package com.application.zomato.tabbed.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The tabbed home's bottom bar behaviour: after each scroll [TabbedTaskRunnable] (mode 0) hides
 * the bar once [scrolledDistance] passes twice the bar's height and shows it again once it goes
 * back past its height, animating over [animationDuration].
 */
class CustomBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    ScrollDistanceBehavior(context, attrs) {

    enum class CURRENT_STATE { SHOWN, HIDDEN, ANIMATING }

    var currentState = CURRENT_STATE.SHOWN
    var viewHeight = 0
    var targetView: View? = null
    var interpolator: Interpolator = DecelerateInterpolator()

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        targetView = child
        viewHeight = child.height
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onScrolled(consumed: IntArray, child: View) {
        child.post(TabbedTaskRunnable(this, 0, consumed, child))
    }
}
