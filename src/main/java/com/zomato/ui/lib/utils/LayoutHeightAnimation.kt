/*
 * Animation that grows a layout's height from zero toward targetHeight by rewriting its layout
 * params on every frame and requesting a new layout.
 */
package com.zomato.ui.lib.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

class LayoutHeightAnimation(layout: LinearLayout, private val targetHeight: Int) : Animation() {
    public val layout: View = layout
    override fun applyTransformation(
        interpolatedTime: Float,
        transformation: Transformation
    ) {
        layout.layoutParams.also {
            // Height scales linearly with time; with targetHeight 400, time 0.25 gives 100, and
            // the last frame sets exactly 400 so truncation cannot leave it short.
            it.height = if (interpolatedTime == 1f) {
                targetHeight
            } else {
                (targetHeight * interpolatedTime).toInt()
            }
        }.let {
            layout.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean = true
}
