/*
 * A shimmer container that inflates one placeholder layout, chosen from an XML attribute or
 * through setShimmerLayout. The initializer also sets shimmer defaults on the base class.
 * setShimmerData can later override the duration and color from a ShimmerData object.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.StyleableAttrs
import com.zomato.ui.atomiclib.data.ShimmerData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class ShimmerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseShimmerView(context, attrs, defStyleAttr) {
    @JvmField
    var shimmerLayoutView: View? = null
    init {
        context.theme.obtainStyledAttributes(
            attrs, StyleableAttrs.TextAttrs, 0, 0
        ).apply {
            var layoutId = 0
            try {
                layoutId = getResourceId(5, 0)
            } finally {
                recycle()
                // Runs from finally, so the layout is applied after the attributes are recycled,
                // using whatever id was read, or 0 if none was.
                setShimmerLayout(layoutId)
            }

        }

        gradientCenterColorWidth = 0.1f
        maskWidth = 0.5f
        isAutoStart = true
        shimmerAnimationDuration = 700
        val backgroundColor = ThemeUtils.getColorFromAttr(android.R.attr.colorBackground, context)
        setBackgroundColor(backgroundColor)
        shimmerAngle = 0
    }

    fun setShimmerData(shimmerData: ShimmerData) {
        shimmerData.duration?.let { shimmerAnimationDuration = it.toLong().toInt() }

        // Clears the background set in the initializer; the previous shimmerColor stays if the
        // data's color does not resolve.
        background = null
        val backgroundColor = AtomicViewUtils.resolveColor(context, shimmerData.color)
        backgroundColor?.let { shimmerColor = it }
    }

    fun setShimmerLayout(layoutRes: Int) {
        // The inflated layout's tag records its resource id, so asking for the same id again skips
        // re-inflating. With no layout yet the tag counts as 0, so an id of 0 inflates nothing.
        val tag = shimmerLayoutView?.tag ?: 0
        if (tag == layoutRes) return
        removeAllViews()
        shimmerLayoutView = LayoutInflater.from(context).inflate(layoutRes, this, false)
        shimmerLayoutView?.tag = layoutRes
        addView(shimmerLayoutView)
    }
}
