/*
 * Makes an IconFont view draw its glyph centred on a grey oval background, set once at
 * construction.
 */
package com.zomato.ui.android.iconFonts

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.IconFont

/** An icon-font glyph centred in a light grey circle. */
class RoundedIconFont @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IconFont(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        // An OVAL drawable fills the view's bounds, so it is a circle only when the view is
        // square.
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, R.color.sushi_grey_200))
        }
    }
}
