/*
 * A plain placeholder block for shimmer layouts, with its color and corner radius read from XML
 * attributes.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.sushilib.atoms.views.CornerRadiusView
import com.zomato.ui.atomiclib.StyleableAttrs

class ShimmerChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
), CornerRadiusView {
    companion object {}

    init {
        var colorToUse = Color.WHITE
        // Reads index 0 as the color and index 1 as the corner radius from the styleable array,
        // and recycles the typed array even if a read throws.
        context.theme?.obtainStyledAttributes(
            attrs, StyleableAttrs.RatingAttrs, 0, 0
        )?.apply {
            try {
                colorToUse = getColor(0, Color.WHITE)
                cornerRadius = getDimension(1, 0f)
            } finally {
                recycle()
            }
        }
        // White, whether set explicitly or left as the default, is replaced by the default shimmer
        // child color resource.
        setBackgroundColor(if(colorToUse == Color.WHITE) {
            resources.getColor(R.color.default_shimmer_child_view_color)
        } else {
            colorToUse
        })
    }
}
