/*
 * Listens to an animator and, when it ends, builds and starts an AnimatorUtil translateY animation
 * on the wrapped image with a BounceInterpolator, passing 700 and 0f; start, repeat and cancel
 * callbacks do nothing.
 */
package com.zomato.ui.lib.utils

import android.animation.Animator
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

internal class BounceAnimatorListener(view: ZRoundedImageView) : Animator.AnimatorListener {

    private val imageView: ImageView = view
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // A new animator is built on every end event, so each run of the source animation triggers
        // its own bounce.
        AnimatorUtil.translateY(imageView, 700, BounceInterpolator(), 0f).start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
