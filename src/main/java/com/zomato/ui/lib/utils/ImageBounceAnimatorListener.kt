/*
 * Listens to another animator and, when it ends, plays a bouncing scale animation on the image
 * view; start, cancel and repeat do nothing.
 */
package com.zomato.ui.lib.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class ImageBounceAnimatorListener(view: ZRoundedImageView) : Animator.AnimatorListener {

    /**
     * Held as a plain ImageView; the rounded subtype is required only by the constructor.
     */
    private val imageView: ImageView = view

    override fun onAnimationStart(animation: Animator) {}

    /**
     * Builds a new AnimatorSet on each end, so the X and Y scale animators from AnimatorUtil,
     * given 700L and 1.0f, run together under one BounceInterpolator.
     */
    override fun onAnimationEnd(animation: Animator) {
        val animationSet = AnimatorSet().apply {
            interpolator = BounceInterpolator()
        }
        animationSet.playTogether(
            AnimatorUtil.scaleX(imageView, 700L, 1.0f),
            AnimatorUtil.scaleY(imageView, 700L, 1.0f)
        )
        animationSet.start()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}


}
