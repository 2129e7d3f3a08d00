/*
 * A numeric edit text whose input is capped at numItems characters and whose letters are spread
 * apart.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text for a one-time code of numItems digits.
 */
open class ZOtpEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var numItems: Int = 6
        private set

    init {
        inputType = android.text.InputType.TYPE_CLASS_NUMBER
        // numItems is already 6 at this point, because its initializer runs before this block.
        setNumItems(numItems)
    }

    fun setNumItems(count: Int) {
        numItems = count
        // Replaces any filters set earlier, such as a length limit from XML, with a single length
        // cap; for example, a count of 4 stops input at four digits.
        filters = arrayOf(InputFilter.LengthFilter(count))
        letterSpacing = 0.5f
    }
}
