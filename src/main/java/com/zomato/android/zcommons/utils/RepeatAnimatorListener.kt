package com.zomato.android.zcommons.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

/**
 * Repeats an [AnimatorSet] (which has no repeat count of its own) until [UnderlineStyle] has
 * counted [repeatCount] cycles; then the nudge has played. A cancelled set does not repeat.
 */
class RepeatAnimatorListener(private val repeatCount: Int, private val set: AnimatorSet) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled) return
        if (UnderlineStyle.animationCount < repeatCount) {
            set.start()
        } else {
            UnderlineStyle.markPlayed()
        }
    }
}
