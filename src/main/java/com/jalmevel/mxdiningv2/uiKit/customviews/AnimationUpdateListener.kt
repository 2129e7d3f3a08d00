/*
 * Drives one of several views from a single ValueAnimator, with kind choosing which type target is
 * cast to and which property gets the animated value. Kind 0 tints a ProgressButtonView bar, 1
 * resizes a MultiCardAeroBarView stack, 2 slides a V2AeroBarItemViewWrapper, 3 recolors an
 * AeroBarViewHolderV2 background, and any other kind advances a ProgressiveImageView.
 */
package com.jalmevel.mxdiningv2.uiKit.customviews

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.aerobar.AeroBarViewHolderV2
import com.zomato.android.zcommons.aerobar.MultiCardAeroBarView
import com.zomato.android.zcommons.aerobar.V2AeroBarItemViewWrapper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView

class AnimationUpdateListener(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Target and kind must match, because a mismatched pair throws ClassCastException on the
        // first frame.
        when (kind) {
            0 -> {
                val view = target as ProgressButtonView
                val color = animator.animatedValue as Int
                // Only API 21 exactly uses a color filter on the progress drawable; every other
                // level uses the progress tint list.
                if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                    view.binding?.bar?.progressDrawable?.setColorFilter(
                        color,
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    view.binding?.bar?.progressTintList = ColorStateList.valueOf(color)
                }
            }
            1 -> {
                val view = target as MultiCardAeroBarView
                // A value that is not a Float is skipped rather than thrown, and the float is
                // truncated, so 120.7f becomes a height of 120 px.
                val value = animator.animatedValue as? Float
                if (value != null) {
                    view.stackContainer?.layoutParams?.height = value.toInt()
                    view.stackContainer?.requestLayout()
                }
            }
            2 -> {
                // The cast is nullable, so a null target is accepted and the frame does nothing.
                val view = target as V2AeroBarItemViewWrapper?
                val value = animator.animatedValue as? Float
                if (value != null) {
                    view?.translationY = value
                }
            }
            3 -> {
                val view = target as AeroBarViewHolderV2
                // Each frame rebuilds the whole rounded background and its stroke using the
                // animated color.
                view.bgContainer?.let { bgContainer ->
                    AtomicViewUtils.setRoundedBackgroundWithStroke(
                        view = bgContainer,
                        backgroundColor = animator.animatedValue as Int,
                        cornerRadius = view.bgCornerRadius,
                        strokeColor = ResourceUtils.getColor2(R.color.sushi_indigo_050),
                        strokeWidth = ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_spacing_femto)
                    )
                }
            }
            else -> {
                val view = target as ProgressiveImageView
                view.animationProgress = animator.animatedValue as Float
                // The new progress only shows once the view redraws.
                view.postInvalidate()
            }
        }
    }
}
