/*
 * Turns an AppCompat SeekBar into a scroll indicator by replacing its thumb and progress drawables
 * with rounded GradientDrawable rectangles built in the initializer. The thumb is resized on every
 * measure pass, to the size stored by setThumbSize or else to a third of the measured width by the
 * full measured height. The color setters recolor those drawables in place and do nothing if a
 * drawable has been replaced with another type.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class HorizontalScrollIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    private var customWidth: Int? = null
    private var customHeight: Int? = null

    private fun setIndicatorDrawable(drawable: Drawable) {
        thumb = drawable
    }

    private fun setTrackDrawable(drawable: Drawable) {
        progressDrawable = drawable
    }

    /**
     * Stores the size so later onMeasure passes keep it instead of the derived default, and
     * applies it right away if the thumb is a GradientDrawable.
     */
    fun setThumbSize(width: Int, height: Int) {
        this.customWidth = width
        this.customHeight = height
        val thumbDrawable = thumb as? GradientDrawable
        thumbDrawable?.setSize(width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With no custom size, a bar measured at 300 x 12 px gets a 100 x 12 px thumb.
        val widthToUse = customWidth ?: (measuredWidth / 3)
        val heightToUse = customHeight ?: measuredHeight
        (thumb as? GradientDrawable)?.setSize(widthToUse, heightToUse)
    }

    fun setIndicatorColor(color: Int) {
        val indicatorDrawable = thumb as? GradientDrawable
        indicatorDrawable?.setColor(color)
    }

    fun setTrackColor(color: Int) {
        val trackDrawable = progressDrawable as? GradientDrawable
        trackDrawable?.setColor(color)
    }


    init {

        val strokeWidth = AtomicViewUtils.getPixelOffset(R.dimen.corner_stroke_one, context)
        val indicatorColor = ContextCompat.getColor(context, R.color.color_black_alpha_ten)
        // The thumb and the track start with the same color resource until setIndicatorColor or
        // setTrackColor changes one of them.
        val trackColor = ContextCompat.getColor(context, R.color.color_black_alpha_ten)

        val indicatorDrawable = GradientDrawable().apply {
            this.cornerRadius = context.resources.getDimension(R.dimen.corner_radius)
            shape = GradientDrawable.RECTANGLE
            setColor(indicatorColor)
        }
        setIndicatorDrawable(indicatorDrawable)

        val trackDrawable = GradientDrawable().apply {
            this.cornerRadius = context.resources.getDimension(R.dimen.corner_radius)
            shape = GradientDrawable.RECTANGLE
            setColor(trackColor)
        }
        setTrackDrawable(trackDrawable)

        // A zero offset keeps the whole thumb inside the bar's padded width at both ends of its
        // travel.
        thumbOffset = 0

    }
}
