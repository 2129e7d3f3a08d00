package com.zomato.android.zcommons.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Counts the cycles of a subtext's nudge (its move out) in [UnderlineStyle.animationCount], for the
 * [repeatCount] that [RepeatAnimatorListener] plays; [subtext] is the text that moves, and
 * [startDelaySeconds] the wait before its first cycle.
 */
class SubtextAnimatorListener(
    val subtext: String,
    val repeatCount: Int,
    val startDelaySeconds: Long,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        UnderlineStyle.animationCount++
    }
}
