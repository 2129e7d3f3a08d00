package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * A frame whose children shimmer: a band of [shimmerColor] sweeps across the placeholder colour
 * once every [shimmerAnimationDuration] ms, tilted by [shimmerAngle]. [maskWidth] sets how far the
 * band fades out, [gradientCenterColorWidth] how much of its centre is solid. Facebook's
 * ShimmerFrameLayout draws it; each setting rebuilds its shimmer.
 */
open class BaseShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShimmerFrameLayout(context, attrs, defStyleAttr) {

    var shimmerColor: Int = Color.WHITE
        set(value) { field = value; applyShimmer() }
    var shimmerAnimationDuration: Int = 1500
        set(value) { field = value; applyShimmer() }
    var shimmerAngle: Int = 20
        set(value) { field = value; applyShimmer() }
    var maskWidth: Float = 0.5f
        set(value) { field = value; applyShimmer() }
    var gradientCenterColorWidth: Float = 0.1f
        set(value) { field = value; applyShimmer() }
    var isAutoStart: Boolean = false
        set(value) { field = value; applyShimmer() }

    init {
        applyShimmer()
    }

    private fun applyShimmer() {
        setShimmer(
            Shimmer.ColorHighlightBuilder()
                .setBaseColor(ContextCompat.getColor(context, R.color.default_shimmer_child_view_color))
                .setHighlightColor(shimmerColor)
                .setDuration(shimmerAnimationDuration.toLong())
                .setTilt(shimmerAngle.toFloat())
                .setDropoff(maskWidth)
                .setIntensity(gradientCenterColorWidth)
                .setAutoStart(isAutoStart)
                .build()
        )
    }
}
