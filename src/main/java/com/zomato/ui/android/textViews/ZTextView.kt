package com.zomato.ui.android.textViews

import android.content.Context
import android.util.AttributeSet

/**
 * The older kit's text view: the atom text view styled by a named type instead of a type number.
 */
open class ZTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.zomato.ui.atomiclib.atom.ZTextView(context, attrs, defStyleAttr) {

    /** Each named type stands for an atom text view type (weight digit, then size step). */
    enum class ZTextViewType(val atomType: Int) {
        BODY(23)
    }

    constructor(context: Context, type: ZTextViewType) : this(context) {
        setTextViewType(type.atomType)
    }
}
