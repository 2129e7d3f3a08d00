/*
 * Builds a list layout animation in which each item slides in sideways by 30% of its own width
 * while fading in. Each item takes 250 ms, and items start one after another.
 */
package com.zomato.ui.lib.utils

import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation

/**
 * Layout animations of lists: items slide in from the side they come from.
 */
object LayoutAnimationUtils {
    @JvmStatic
    fun createLayoutAnimation(fromLeft: Boolean): LayoutAnimationController {
        val set = AnimationSet(true).apply {
            // A negative start offset places the item left of its resting place, so fromLeft
            // slides it in from the left. The offset is 0.3 of the item's own width either way.
            addAnimation(TranslateAnimation(
                android.view.animation.Animation.RELATIVE_TO_SELF, if (fromLeft) -0.3f else 0.3f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0f
            ))
            addAnimation(AlphaAnimation(0f, 1f))
            duration = 250
        }
        // 0.1 is the delay between items as a fraction of the 250 ms duration, so each item starts
        // 25 ms after the one before.
        return LayoutAnimationController(set, 0.1f)
    }
}
