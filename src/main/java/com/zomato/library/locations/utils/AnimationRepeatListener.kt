/*
 * Restarts an animator each time it ends, using a caller-owned counter to cap the replays: a
 * counter starting at 1 gives five replays before the animator is cancelled.
 */
package com.zomato.library.locations.utils

import android.animation.Animator
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import kotlin.jvm.internal.Ref

class AnimationRepeatListener(private val repeatCounter: Ref.IntRef) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) { /* Do nothing */ }
    override fun onAnimationEnd(animation: Animator) {
        // Replay the animation until it has run six times
        if (repeatCounter.element < 6) {
            // The count goes up before the restart, so the next end callback sees the new value
            // and the loop stops at six.
            repeatCounter.element++
            AnimatorUtil.wrapInterpolator(animation)
            animation.start()
        } else {
            animation.cancel()
        }
    }
    override fun onAnimationCancel(animation: Animator) { /* Do nothing */ }
    override fun onAnimationRepeat(animation: Animator) { /* Do nothing */ }
}
