package com.zomato.android.zcommons.legacyViews

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The kits' older borderless text button: its label, a text size type (a ZTextView type) and a
 * colour.
 */
open class ZTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZTextView(context, attrs, defStyleAttr) {

    init {
        isClickable = true
        isFocusable = true
    }

    fun setButtonText(text: String?) {
        setText(text)
    }

    fun setTextSizeType(type: Int) {
        setTextViewType(type)
    }

    fun setColor(color: Int) {
        setTextColor(color)
    }
}
