/*
 * Animation that expands a view from zero toward targetHeight, then hands sizing back to the view
 * with WRAP_CONTENT on the final frame.
 */
package com.zomato.ui.lib.utils

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ViewHeightAnimation(val view: View, private val targetHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        // With targetHeight 300, time 0.5 gives 150; the end height is whatever wrap_content
        // measures, which can differ from targetHeight.
        view.layoutParams.height = if (interpolatedTime == 1f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (targetHeight * interpolatedTime).toInt()
        }
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
