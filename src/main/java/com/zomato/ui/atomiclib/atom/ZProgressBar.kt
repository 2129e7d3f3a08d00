package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.util.AttributeSet
import android.widget.ProgressBar
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha

/** A horizontal progress bar in the design system's colours. */
open class ZProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal,
) : ProgressBar(context, attrs, defStyleAttr) {

    fun setProgressColor(color: ColorData?) {
        context.resolveColorWithAlpha(color)?.let { progressTintList = ColorStateList.valueOf(it) }
    }

    /** Fills the progress with a left-to-right gradient of the colours that resolve (two at least). */
    fun setGradientColor(colors: List<ColorData?>) {
        val resolved = colors.mapNotNull { context.resolveColorWithAlpha(it) }
        if (resolved.size < 2) return
        progressTintList = null
        progressDrawable = ClipDrawable(GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, resolved.toIntArray()), Gravity.START, ClipDrawable.HORIZONTAL)
    }
}
