package com.zomato.ui.lib.utils

import android.animation.ObjectAnimator
import android.view.View
import com.application.zomato.partner.dining.R

/**
 * Small view animations: a shake (e.g. a field with an error), a flash, and a fade-in of a view
 * being shown.
 */
class ViewAnimationHelper {

    /** Shows view and fades it in from transparent over duration ms. */
    fun animateVisibility(view: View?, duration: Long) {
        view ?: return
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).start()
    }

    companion object {
        /** Shakes view from side to side over duration ms. */
        @JvmStatic
        fun animateView(view: View?, duration: Long) {
            view ?: return
            val shift = view.resources.getDimension(R.dimen.sushi_spacing_mini)
            ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, shift, -shift, shift, -shift, 0f).apply {
                this.duration = duration
                start()
            }
        }

        /** Dims view and brings it back, once, to draw the eye to it. */
        @JvmStatic
        @JvmOverloads
        fun flashView(view: View?, duration: Long = 300L) {
            view ?: return
            ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.3f, 1f).apply {
                this.duration = duration
                start()
            }
        }
    }
}
