package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

import android.view.View
import android.view.animation.Animation

/** Shows the image as its grow animation starts and tells the holder when it has ended. */
class ImageAnimationListener(
    private val holder: AnimationCallbackHolder,
    private val imageView: View
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        imageView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        holder.onAnimationFinished()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
