package com.zomato.ui.android.buttons

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R

/** A pill-shaped button: white text on a filled oval of the brand's red. */
class ZOvalButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        isAllCaps = false
        setTextColor(ContextCompat.getColor(context, R.color.sushi_white))
        val side = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        setPadding(side, paddingTop, side, paddingBottom)
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // A radius larger than any height rounds both ends fully.
            cornerRadius = 1000f
            setColor(ContextCompat.getColor(context, R.color.sushi_red_500))
        }
    }

    /** Fills the oval with [color] (as parsed from the server's hex), in place of the brand's red; 0 keeps the red. */
    fun setButtonCustomColor(color: Int) {
        if (color != 0) (background as? GradientDrawable)?.setColor(color)
    }
}
