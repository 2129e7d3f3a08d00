package com.zomato.ui.atomiclib.utils.rv.helper

import android.animation.TimeInterpolator

/** Delegates to another interpolator; lets an animator's interpolator be swapped as one object. */
class InterpolatorWrapper(private val delegate: TimeInterpolator) : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = delegate.getInterpolation(input)
}
