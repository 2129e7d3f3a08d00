/*
 * Creates a new ArgbEvaluator, for blending ARGB colour ints, on each call.
 */
package com.zomato.reviewsFeed

import android.animation.ArgbEvaluator

object ReviewActivityRgbEvaluator : Function0<ArgbEvaluator> {
    override fun invoke() = ArgbEvaluator()
}
