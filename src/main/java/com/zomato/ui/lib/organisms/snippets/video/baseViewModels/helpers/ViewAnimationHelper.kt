/*
 * Flashes a view to signal a seek: the view fades in, then fades out, while its width pulses.
 * Alpha runs through a view AnimationSet, and the horizontal pulse runs through the view's
 * property animator, so the two play side by side on one view.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet

/**
 * Helper for View Transform animations from Video Controls.
 */
object ViewAnimationHelper {

    fun flashView(view: View?) {
        val v = view ?: return

        v.clearAnimation()

        // The fade-in starts from the view's current alpha and lasts 500 ms; its listener makes
        // the view visible at the start.
        val fadeIn = AlphaAnimation(v.alpha, 1f)
        fadeIn.duration = 500
        fadeIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                v.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })

        val fadeOut = AlphaAnimation(1f, 0f)
        // The fade-out starts at 500 ms, once the fade-in is done, and lasts 500 ms, so the flash
        // takes about 1 second; its listener sets GONE at the end.
        fadeOut.startOffset = 500 // Wait then fade out
        fadeOut.duration = 500
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                v.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

        val animationSet = AnimationSet(true)
        animationSet.addAnimation(fadeIn)
        animationSet.addAnimation(fadeOut)

        v.startAnimation(animationSet)

        // Pulse animation
        v.scaleX = 1f
        // The scale goes from 1 to 1.2 over 500 ms and back over 500 ms, matching the alpha
        // timing. The return run clears the listener because the view's animator keeps it, and
        // keeping it would restart the pulse every time one ends.
        v.animate()
            .scaleX(1.2f)
            .setDuration(500)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    v.scaleX = 1.2f
                    v.animate()
                        .scaleX(1f)
                        .setDuration(500)
                        .setListener(null)
                        .start()
                }
            })
            .start()
    }
}
