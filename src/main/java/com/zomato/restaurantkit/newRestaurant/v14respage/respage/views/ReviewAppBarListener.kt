/*
 * Drives the review screen's collapsing toolbar from the app bar offset. A threshold of one
 * fourteenth of the header height decides between EXPANDED and COLLAPSED. A white tint's alpha
 * rises with scroll up to topSectionHeight. The state is kept in the activity's appBarState, each
 * transition calls updateToolbarState, and collapsing pauses the animation view. The tint goes to
 * the toolbar views and the status bar only when it differs from the current background.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class ReviewAppBarListener(val activity: BaseAppCompactActivity) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // This cast smart-casts activity so the ReviewActivity members below are reachable. Any
        // other activity type throws ClassCastException on the first offset change.
        activity as ReviewActivity
        val scrollRange = appBarLayout.totalScrollRange
        val hiddenThreshold = (activity.binding?.headerView?.height ?: 0) / 14f

        var scrollDistance = verticalOffset + hiddenThreshold
        if(scrollDistance < 0) scrollDistance = abs(scrollDistance)
        else scrollDistance = 0f

        // A zero scroll range forces percentage 1, so the state becomes COLLAPSED; offsets within
        // hiddenThreshold of the top give 0 and EXPANDED.
        var percentage = if (scrollRange == 0) 1f else min(scrollDistance / hiddenThreshold, 1.0f)
        val scrollOffset = abs(verticalOffset)
        val divisor = activity.topSectionHeight.toFloat()
        // With topSectionHeight 400 and offset -200, alpha is 200/400*255, rounded to 128; offsets
        // beyond 400 stay at 255.
        val alpha: Int = activity.topSectionHeight.let { topSectionThresh ->
            val numer = min(scrollOffset, topSectionThresh).toFloat()
            (minOf(1.0f,(numer/divisor)) * 0xFF).roundToInt()
        }

        val newColor = ColorUtils.setAlphaComponent(Color.WHITE, alpha)
        when {
            percentage == 0f -> {
                if(activity.appBarState != AppBarStateChangeListener.State.EXPANDED) {
                    activity.appBarState = AppBarStateChangeListener.State.EXPANDED
                    activity.updateToolbarState()
                }
            }
            percentage > 0f -> {
                if(activity.appBarState != AppBarStateChangeListener.State.COLLAPSED) {
                    activity.appBarState = AppBarStateChangeListener.State.COLLAPSED
                    activity.updateToolbarState()
                    activity.binding?.animationView?.pauseAnimation()
                }
            }
        }

        // optimization to prevent different same colour updates
        val backgroundColor = activity.binding?.toolbarBackground?.background
        if (!(backgroundColor is ColorDrawable && backgroundColor.color == newColor)) {
            activity.binding?.toolbarBackground?.setBackgroundColor(newColor)
            activity.binding?.toolbarOverlay?.setBackgroundColor(activity.transparentColor)

            // At offset 0 the app bar is fully expanded, so updateStatusBar runs instead of
            // tinting the status bar.
            if (verticalOffset != 0)
                activity.applyStatusBarColor(newColor, true)
            else
                activity.updateStatusBar()
        }
    }
}
