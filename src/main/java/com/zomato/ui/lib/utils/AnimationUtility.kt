package com.zomato.ui.lib.utils

import android.animation.ObjectAnimator
import android.view.View
import com.application.zomato.partner.dining.R

/**
 * Animations that draw the eye to a view.
 */
object AnimationUtility {
    /**
     * Grows the view a little and back, twice, like a breath.
     */
    @JvmStatic
    fun breatheAnimation(view: View) {
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            android.animation.PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.05f, 1f),
            android.animation.PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.05f, 1f)
        ).apply {
            duration = 600
            repeatCount = 1
            start()
        }
    }

    /**
     * Shakes the view from side to side.
     */
    @JvmStatic
    fun animateView(view: View) {
        val shift = view.resources.getDimension(R.dimen.sushi_spacing_mini)
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, shift, -shift, shift, -shift, 0f).apply {
            duration = 400
            start()
        }
    }
}
