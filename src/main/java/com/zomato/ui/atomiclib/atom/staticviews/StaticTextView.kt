package com.zomato.ui.atomiclib.atom.staticviews

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.atomiclib.atom.ZTextView

/** A ZTextView for static, text-only content in dense snippets. */
open class StaticTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZTextView(context, attrs, defStyleAttr) {

    fun setMinimumLines(lines: Int) {
        minLines = lines
    }
}
