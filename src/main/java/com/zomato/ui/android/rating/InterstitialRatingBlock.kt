package com.zomato.ui.android.rating

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.android.customViews.ZRatingView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * One block of a rating streak: a rating box of at least the given size, coloured by a colour type
 * and tint (e.g. "green" and "500") when one resolves, else by the rating.
 */
class InterstitialRatingBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZRatingView(context, attrs, defStyleAttr) {

    private var colorType: String? = null
    private var colorTint: String? = null

    fun setInterstitialBlockMinWidth(width: Int) {
        minWidth = width
    }

    fun setInterstitialBlockMinHeight(height: Int) {
        minHeight = height
    }

    fun setInterstitialRating(rating: Float) {
        setRating(rating)
        applyColor()
    }

    fun setInterstitialRatingColorTint(tint: String?) {
        colorTint = tint
        applyColor()
    }

    fun setInterstitialRatingColorType(type: String?) {
        colorType = type
        applyColor()
    }

    private fun applyColor() {
        if (colorType == null) return
        AtomicViewUtils.getColorFromData(context, ColorData(type = colorType, tint = colorTint))?.let { setBackgroundColor(it) }
    }
}
