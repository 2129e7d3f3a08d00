/*
 * Builds a header as a FrameLayout around one full-width ZTextView, padded by page-side spacing
 * left and right and base spacing top and bottom.
 */
package com.zomato.ui.android.sectionHeader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView

/** A section's title row: one bold title text with the page's side padding. */
class ZSectionHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init because Kotlin runs initializers in textual order; if it were moved
     * below, init would add a view not yet created.
     */
    val titleView = ZTextView(context, 54)

    init {
        val side = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        val top = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        setPadding(side, top, side, top)
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setZSectionHeaderTitleText(title: String?) {
        // A null title shows as empty text; the header stays visible.
        titleView.text = title ?: ""
    }
}
