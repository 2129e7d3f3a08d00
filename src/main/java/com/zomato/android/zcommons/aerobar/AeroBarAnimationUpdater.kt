/*
 * Applies each animation frame to one of several view kinds from a single ValueAnimator listener.
 * The integer mode given at construction picks how the target is cast and which property is
 * written. Float-valued modes set horizontal translation or width. Integer-valued modes set an
 * indicator position or a height, and each write is followed by invalidate or requestLayout so it
 * shows.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.ValueAnimator
import android.view.View
import com.zomato.android.zcommons.legacyViews.indicator.CircularFlowIndicator
import com.zomato.library.locations.search.recyclerview.data.PinnedInnerLocationItemView
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.ViewPager2OverflowIndicator

/**
 * Shared animation update listener; [mode] decides which view type [target] is and how it is updated.
 */
class AeroBarAnimationUpdater(
    private val target: View,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val itemView = target as V2AeroBarItemViewWrapper
                // The as? cast skips a frame whose value is not a Float. The target cast above is
                // unchecked and throws ClassCastException if mode and view type disagree.
                val value = animation.animatedValue as? Float
                value?.let { itemView.setTranslationX(it) }
            }
            1 -> {
                val indicator = target as CircularFlowIndicator
                val progress = animation.animatedValue as Int
                indicator.currentPosition = progress
                indicator.invalidate()
            }
            2 -> {
                val expand = target as PinnedInnerLocationItemView
                val value = animation.animatedValue as? Float
                value?.let {
                    val params = expand?.getLayoutParams()
                    if (params != null) {
                        // The width is truncated, not rounded: an animated 120.7 becomes 120 px.
                        // requestLayout is needed because editing the params fields alone starts
                        // no new layout pass.
                        params.width = it.toInt()
                        expand.requestLayout()
                    }
                }
            }
            3 -> {
                val disMissTarget = target as SnackbarSnippetType3
                val value = animation.animatedValue as? Int
                value?.let {
                    disMissTarget.updateBackgroundOnScroll(it, disMissTarget.currentData, false)
                    val params = disMissTarget.getLayoutParams()
                    params.height = it
                    disMissTarget.requestLayout()
                }
            }
            else -> {
                val indicator = target as ViewPager2OverflowIndicator
                val progress = animation.animatedValue as Int
                indicator.position = progress
                indicator.invalidate()
            }
        }
    }
}
