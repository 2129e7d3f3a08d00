/*
 * Fills in defaults before handing off to LayoutUtils.setGradientBackground. Null corners become
 * eight zero radii (square corners), a null orientation becomes left to right, and a null stroke
 * width becomes 0, which draws no border. A fractional stroke width is truncated by toInt.
 */
package com.zomato.ui.lib.utils

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.zomato.ui.atomiclib.data.GradientColorData

/**
 * Backgrounds drawn from data.
 */
object BackgroundUtils {
    @JvmStatic
    fun applyGradientBackground(view: View?, gradient: GradientColorData?, corners: FloatArray?, orientation: GradientDrawable.Orientation?, strokeColor: Int?, strokeWidth: Number?) =
        LayoutUtils.setGradientBackground(view, gradient, corners ?: FloatArray(8), orientation ?: GradientDrawable.Orientation.LEFT_RIGHT, strokeColor, strokeWidth?.toInt() ?: 0)
}
