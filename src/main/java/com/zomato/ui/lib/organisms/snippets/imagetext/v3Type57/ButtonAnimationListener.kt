package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Shows the view as it starts fading in, and gives it its final visibility when the fade ends. */
class ButtonAnimationListener(private val view: View?, private val visibility: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (visibility == View.VISIBLE) view?.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        view?.visibility = visibility
    }
}
