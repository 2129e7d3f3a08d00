/*
 * Extends a scroll-distance behaviour so the restaurant page's bottom bar animates away after a
 * long scroll one way and comes back after a shorter scroll the other way. Layout records the
 * bar's full height while it is shown. Each scroll callback posts adjustView to the view's queue.
 * adjustView compares the accumulated scrolledDistance with that height and starts a height
 * animation, with listeners named for the hidden or shown state.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.application.zomato.tabbed.fragment.ScrollDistanceBehavior

/**
 * The restaurant page's bottom bar behaviour: after each scroll [adjustView] (posted after it)
 * shrinks the bar to nothing once
 * [scrolledDistance] passes twice its height and grows it back to [maxHeight] once it goes back
 * past its height.
 */
class ResCustomBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    ScrollDistanceBehavior(context, attrs) {

    /**
     * adjustView starts an animation only from SHOWN or HIDDEN, never from ANIMATING.
     */
    enum class CURRENT_STATE { SHOWN, HIDDEN, ANIMATING }

    var currentState = CURRENT_STATE.SHOWN
    var maxHeight = 0

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        // The height is recorded only while the bar is shown, so a collapsed or half-animated bar
        // does not overwrite the full height used for the thresholds and the animation range.
        if (currentState == CURRENT_STATE.SHOWN) maxHeight = child.height
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onScrolled(consumed: IntArray, child: View) {
        // Posting runs adjustView after the current scroll pass instead of inside it.
        child.post { adjustView(this, consumed, child) }
    }

    companion object {
        @JvmStatic
        fun adjustView(behavior: ResCustomBehavior, consumed: IntArray, view: View) {
            // Example: with maxHeight 120, hiding starts once scrolledDistance exceeds 240, and
            // showing again needs it below -120.
            if (behavior.scrolledDistance > behavior.maxHeight * 2 && behavior.currentState == CURRENT_STATE.SHOWN) {
                // This writes the bar's height into the y slot of the consumed array the caller
                // passed.
                consumed[1] = behavior.maxHeight
                ValueAnimator.ofInt(0, behavior.maxHeight).apply {
                    interpolator = DecelerateInterpolator()
                    addUpdateListener(ResHeightUpdateListener(view, behavior))
                    addListener(HiddenStateAnimatorListener(behavior))
                    duration = behavior.animationDuration
                    start()
                }
            } else if (behavior.scrolledDistance < -behavior.maxHeight && behavior.currentState == CURRENT_STATE.HIDDEN) {
                consumed[1] = behavior.maxHeight
                // This runs the hiding animation's range in reverse, from maxHeight down to 0.
                ValueAnimator.ofInt(behavior.maxHeight, 0).apply {
                    interpolator = DecelerateInterpolator()
                    addUpdateListener(ResHeightUpdateAltListener(view, behavior))
                    addListener(ShownStateAnimatorListener(behavior))
                    duration = behavior.animationDuration
                    start()
                }
            }
        }
    }
}
