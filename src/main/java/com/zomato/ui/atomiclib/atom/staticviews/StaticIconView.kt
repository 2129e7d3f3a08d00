package com.zomato.ui.atomiclib.atom.staticviews

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

/** A ZIconFontTextView for static icons in dense snippets. */
open class StaticIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZIconFontTextView(context, attrs, defStyleAttr)
