package com.zomato.ui.atomiclib.utils

import android.animation.TypeEvaluator

/**
 * Blends two ARGB colours by the fraction, channel by channel; a [delegate], when set, does the
 * blending instead.
 */
class ArgbEvaluator : TypeEvaluator<Any> {
    var delegate: TypeEvaluator<Any>? = null

    override fun evaluate(fraction: Float, startValue: Any, endValue: Any): Any =
        delegate?.evaluate(fraction, startValue, endValue)
            ?: android.animation.ArgbEvaluator().evaluate(fraction, startValue, endValue)
}
