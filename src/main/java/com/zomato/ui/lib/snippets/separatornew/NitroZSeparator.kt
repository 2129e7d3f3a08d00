package com.zomato.ui.lib.snippets.separatornew

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZSeparator

/**
 * A separator of a list: the atomic separator, indented on both sides when asked to be.
 */
open class NitroZSeparator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZSeparator(context, attrs, defStyleAttr) {

    constructor(context: Context, type: Int) : this(context) {
        setZSeparatorType(type)
    }

    /**
     * Indents both ends by the page's side spacing, or not at all.
     */
    fun setBothSideIntented(indented: Boolean) {
        val inset = if (indented) resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) else 0
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.leftMargin = inset
            it.rightMargin = inset
            layoutParams = it
        } ?: setPadding(inset, paddingTop, inset, paddingBottom)
    }
}
