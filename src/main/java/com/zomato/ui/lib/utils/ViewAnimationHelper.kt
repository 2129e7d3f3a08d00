package com.zomato.ui.lib.utils

import android.animation.ObjectAnimator
import android.view.View
import com.application.zomato.partner.dining.R

/**
 * Shakes a view from side to side over duration ms, e.g. a field with an error.
 */
object ViewAnimationHelper {
    @JvmStatic
    fun animateView(view: View?, duration: Long) {
        view ?: return
        val shift = view.resources.getDimension(R.dimen.sushi_spacing_mini)
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, shift, -shift, shift, -shift, 0f).apply {
            this.duration = duration
            start()
        }
    }
}
