/*
 * Helpers that set a link's text, colour and underline. The text gets an underline span across its
 * full length, and the colour setter simply sets the text colour.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A text button that reads like a link: its text in the link colour, underlined.
 */
class ZLinkButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZTextView(context, attrs, defStyleAttr) {

    private var underlineColor: Int? = null

    fun setLinkText(linkText: String?) {
        // Null text clears the view; otherwise the span runs from index 0 to the string's length.
        text = linkText?.let { SpannableString(it).apply { setSpan(UnderlineSpan(), 0, it.length, 0) } }
    }

    fun setLinkColor(linkColor: Int) {
        setTextColor(linkColor)
    }

    fun setLinkUnderlineColor(linkUnderlineColor: Int) {
        underlineColor = linkUnderlineColor
        // Sets the underline flag on the view's paint, which underlines all text drawn with that
        // paint, whether or not it has a span.
        paint.isUnderlineText = true
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
