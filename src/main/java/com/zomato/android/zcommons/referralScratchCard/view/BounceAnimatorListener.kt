/*
 * When an animation ends, scales the activity's card view back to 1 with a bounce interpolator,
 * unless the activity is finishing or destroyed.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.animation.Animator
import android.view.animation.BounceInterpolator
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class BounceAnimatorListener(
        private val activity: DetailedScratchCardActivity
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        AtomicViewUtils.getActivity(activity)?.run {
            // An animation ending after the screen begins closing starts no new animator.
            if (!(isFinishing or isDestroyed)) {
                AnimatorUtil.scaleXY(activity.binding.cardView, 700, 1F).apply {
                    interpolator = BounceInterpolator()
                }.start()
            }
        }
    }
}
