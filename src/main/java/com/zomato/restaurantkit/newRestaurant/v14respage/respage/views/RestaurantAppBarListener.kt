/*
 * Turns the restaurant screen's app bar offset into two results. One is an expanded or collapsed
 * state, using a threshold of one fourteenth of the header height. The other is a white toolbar
 * tint whose alpha grows with scroll up to topSectionHeight. The state is kept in the activity's
 * appBarState, and each change calls updateToolbarIcons. Collapsing also pauses the animation
 * view.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class RestaurantAppBarListener(val activity: RestaurantActivity) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scrollRange = appBarLayout.totalScrollRange
        val hiddenThreshold = (activity.binding?.headerView?.height ?: 0) / 14f

        // Offsets within hiddenThreshold of the top leave scrollDistance at 0; beyond it,
        // scrollDistance is how far past. With a 700px header (threshold 50), offset -30 gives 0,
        // while offset -80 gives 30 and so percentage 0.6.
        var scrollDistance = verticalOffset + hiddenThreshold
        if (scrollDistance < 0) scrollDistance = abs(scrollDistance)
        else scrollDistance = 0f

        // A zero scroll range forces percentage 1, so the state becomes COLLAPSED.
        var percentage = if (scrollRange == 0) 1f else min(scrollDistance / hiddenThreshold, 1.0f)
        val scrollOffset = abs(verticalOffset)
        val divisor = activity.topSectionHeight.value.toFloat()
        // Alpha rises linearly to 255 at topSectionHeight: height 400 and offset -100 give
        // 100/400*255, rounded to 64.
        val alpha: Int = activity.topSectionHeight.value.let { topSectionThresh ->
            val numer = min(scrollOffset, topSectionThresh).toFloat()
            (minOf(1.0f,(numer/divisor)) * 0xFF).roundToInt()
        }

        val newColor = ColorUtils.setAlphaComponent(Color.WHITE, alpha)
        when {
            percentage == 0f -> {
                if(activity.appBarState != AppBarStateChangeListener.State.EXPANDED) {
                    activity.appBarState = AppBarStateChangeListener.State.EXPANDED
                    activity.updateToolbarIcons()
                }
            }
            percentage > 0f -> {
                if(activity.appBarState != AppBarStateChangeListener.State.COLLAPSED) {
                    activity.appBarState = AppBarStateChangeListener.State.COLLAPSED
                    activity.updateToolbarIcons()
                    activity.binding?.animationView?.pauseAnimation()
                }
            }
        }

        // optimization to prevent different same colour updates
        val backgroundColor = activity.binding?.toolbarBackground?.background
        if (!(backgroundColor is ColorDrawable && backgroundColor.color == newColor)) {
            activity.binding?.toolbarBackground?.setBackgroundColor(newColor)
            activity.binding?.toolbarOverlay?.setBackgroundColor(activity.transparentColor)

            // At offset 0 the app bar is fully expanded, so the header background is restored
            // instead of tinting the toolbar.
            if (verticalOffset != 0)
                activity.applyToolbarColor(newColor, true)
            else
                activity.updateHeaderBackground()
        }
    }

}
