/*
 * Counts Lottie plays on the given AnimationData: each start sets the count back to 1 and each
 * repeat adds 1, while end and cancel leave it as it is. With no AnimationData, nothing is
 * counted.
 */
package com.zomato.ui.lib.utils

import android.animation.Animator
import com.zomato.ui.atomiclib.data.image.AnimationData

class LottieAnimationListener (private val animationData: AnimationData?) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        animationData?.let {
            // A null count is treated as 0, so a repeat with no start before it gives 1; a start
            // followed by two repeats gives 3.
            it.lottiePlayedCount = (it.lottiePlayedCount?: 0) + 1
        }
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        animationData?.let {
            it.lottiePlayedCount = 1
        }
    }
}
