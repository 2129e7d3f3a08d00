/*
 * Turns each frame of a ValueAnimator into a view change picked by an integer code fixed at
 * construction. The changes are a drawer-arrow progress, a horizontal translation, the height of a
 * rating bar, input field or snackbar, a scroll-indicator update, or timed entrance animations in
 * an interactive snippet. The listener keeps no state of its own and reads the animator and the
 * target afresh on every frame. Each branch casts the target with `as`, so the target's class has
 * to match the code.
 */
package com.google.android.material.search

import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import com.zomato.android.zcommons.aerobar.AeroBarItemView
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorScrollUpdateListener
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4

// One animator update listener class shared by several call sites; [type] selects the behaviour for [target].
class DispatchingAnimatorUpdateListener(
    val target: Any,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Runs once per frame. Codes 0 to 5 have their own branches, and any other value falls through
     * to the snackbar branch.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val drawable = target as DrawerArrowDrawable
                val fraction = animation.getAnimatedFraction()
                // Skipping equal values avoids an invalidate and redraw when the fraction has not
                // moved since the last frame.
                if (drawable.progress != fraction) {
                    drawable.progress = fraction
                    drawable.invalidateSelf()
                }
            }
            1 -> {
                val wrapper = target as com.zomato.android.zcommons.aerobar.V2AeroBarItemViewWrapper
                // With `as?`, a frame whose value is not a Float leaves the translation unchanged.
                val translationX = animation.getAnimatedValue() as? Float
                translationX?.let {
                    wrapper.setTranslationX(it)
                }
            }
            2 -> {
                val view = target as AeroBarItemView
                val value = animation.getAnimatedValue() as Int
                val ratingBar = view.ratingBar
                val layoutParams = ratingBar.layoutParams
                layoutParams?.height = animation.getAnimatedValue() as Int
                // The bar is revealed only once the animated height passes 10 px. Animating from 0
                // to 48, it stays gone until a frame reaches 11 or more, and nothing here hides it
                // again.
                if (value > 10 && ratingBar.visibility == View.GONE) {
                    ratingBar.visibility = View.VISIBLE
                }
                ratingBar.requestLayout()
            }
            // A fresh IndicatorScrollUpdateListener wraps the indicator on every frame and
            // receives the same animator.
            3 -> IndicatorScrollUpdateListener(target as OverflowPagerIndicatorV2).onAnimationUpdate(animation)
            4 -> {
                val snippet = target as InteractiveSnippetType1
                val snipData = snippet.snippetData
                val animationIndexes = snipData?.progressList
                // The Float value becomes a whole percentage by truncation, so 0.357f gives 35,
                // and a non-Float value gives null. Each step below runs only on a frame whose
                // percentage exactly equals the matching progressList entry.
                val progress = (animation.getAnimatedValue() as? Float)?.times(100)?.toInt()
                val isIntro = progress == ListUtils2.getItemAt(0, animationIndexes)

                val lottieFrame = snippet.lottieFrame
                val diceAnimationView = snippet.diceAnimationView
                if (isIntro) {
                    // A snippet 400 px wide with a dice view 100 px wide gives an offset of -200 +
                    // 50 = -150 px.
                    lottieFrame.translationX = ((-snippet.width.toFloat() / 2f) + (diceAnimationView.width / 2f)).toFloat()
                } else if (progress == ListUtils2.getItemAt(1, animationIndexes)) {
                    val interpolator = AnimatorUtil.decelerateInterpolator
                    val values = floatArrayOf(((-snippet.width.toFloat() / 2f) + (diceAnimationView.width / 2f)).toFloat(), 0f)
                    // The second entry slides the frame from that same offset back to 0 over 700
                    // ms, easing out.
                    AnimatorUtil.getTranslationXAnimator(lottieFrame, 700L, interpolator, *values).start()
                } else if (progress == ListUtils2.getItemAt(2, animationIndexes)) {
                    val titleData = snipData?.titleData
                    if (titleData != null) {
                        // Entries 2 to 4 fade in the title, subtitle and submit button over 1000
                        // ms, each only when its data is present.
                        AnimatorUtil.fadeIn(snippet.titleView, 1000L).start()
                    }
                } else if (progress == ListUtils2.getItemAt(3, animationIndexes)) {
                    val subtitleData = snipData?.subtitleData
                    if (subtitleData != null) {
                        AnimatorUtil.fadeIn(snippet.subtitleView, 1000L).start()
                    }
                } else if (progress == ListUtils2.getItemAt(4, animationIndexes)) {
                    val defaultButton = snipData?.defaultButton
                    if (defaultButton != null) {
                        AnimatorUtil.fadeIn(snippet.submitButton, 1000L).start()
                    }
                }
            }
            5 -> {
                val editText = target as ZInputTextType4
                val layoutParams = editText.layoutParams
                layoutParams.height = animation.getAnimatedValue() as Int
                editText.requestLayout()
            }
            else -> {
                val snackbar = target as com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
                val maxScrollY = animation.getAnimatedValue() as? Int
                maxScrollY?.let {
                    // One Int value drives both the background update, called with the current
                    // data and false, and the snackbar's height.
                    snackbar.updateBackgroundOnScroll(it, snackbar.currentData, false)
                    val params = snackbar.layoutParams
                    params.height = it
                    snackbar.requestLayout()
                }
            }
        }
    }
}
