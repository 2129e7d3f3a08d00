package com.zomato.android.zcommons.legacyViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The kits' older text view: a design-system text view whose font and size come from a nitro
 * text view type (the same numbers as ZTextView's types) and whose colour from a colour type.
 */
open class NitroTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZTextView(context, attrs, defStyleAttr) {

    /** Handed to the list view models that show nitro text rows. */
    interface ClickListener

    fun setNitroTextViewType(type: Int) {
        setTextViewType(type)
    }

    fun setTextColorType(colorType: Int) {
        setTextColor(getColorFromColorType(colorType))
    }

    /**
     * A text longer than maxChars shows cut there, then ellipsis and readMoreText; a tap runs
     * listener, or, without one, shows the whole text. A shorter text shows as it is.
     */
    fun setTextWithReadMore(text: String?, readMoreText: String?, maxChars: Int, ellipsis: String?, listener: View.OnClickListener?) {
        if (text == null || text.length <= maxChars) {
            setText(text)
            return
        }
        setText(text.substring(0, maxChars) + ellipsis.orEmpty() + " " + readMoreText.orEmpty())
        setOnClickListener(listener ?: View.OnClickListener {
            setText(text)
            setOnClickListener(null)
        })
    }

    companion object {
        /** Colour types: 0 primary, 1 secondary, 2 tertiary, 3 error, 4 success, 5 link, 6 on dark. */
        private val colorTypes = intArrayOf(
            R.color.sushi_grey_900, R.color.sushi_grey_700, R.color.sushi_grey_600, R.color.sushi_red_500,
            R.color.sushi_green_500, R.color.sushi_blue_500, R.color.sushi_white,
        )

        /** The colour of a colour type; an unknown type gets the primary colour. */
        @JvmStatic
        fun getColorFromColorType(colorType: Int): Int =
            ResourceUtils.getColor(colorTypes.getOrElse(colorType) { colorTypes[0] })

        @JvmStatic
        fun getTextColor(colorType: Int): Int = getColorFromColorType(colorType)
    }
}
