package com.zomato.chatsdk.chatuikit.helpers

import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.DecelerateInterpolator

/**
 * Opens a view with a circular reveal from the middle of its left edge once it is first laid out
 * (the attach sheet's entry; its exit runs the same circle the other way), then stops listening.
 */
class CircularRevealLayoutListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        if (!v.isAttachedToWindow) return
        val reveal = ViewAnimationUtils.createCircularReveal(
            v, 0, v.height / 2, 0f, Math.hypot(v.width.toDouble(), v.height.toDouble() / 2).toFloat()
        )
        reveal.duration = 200L
        reveal.interpolator = DecelerateInterpolator(1.0f)
        reveal.start()
    }
}
