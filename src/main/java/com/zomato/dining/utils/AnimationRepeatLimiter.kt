/*
 * Stops an animator from replaying forever by restarting it from its end callback while a
 * caller-owned shared counter stays below 6, and increments that counter on each restart.
 */
package com.zomato.dining.utils

import android.animation.Animator
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import kotlin.jvm.internal.Ref

class AnimationRepeatLimiter(private val repeatCounter: Ref.IntRef) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    // Replays the animation until the counter reaches 6, then cancels it.
    override fun onAnimationEnd(animation: Animator) {
        // The counter starts at 1 in TooltipHelper, so it restarts five times and the animation
        // plays six times in all.
        if (repeatCounter.element < 6) {
            repeatCounter.element += 1
            AnimatorUtil.wrapInterpolator(animation)
            animation.start()
        } else {
            animation.cancel()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
