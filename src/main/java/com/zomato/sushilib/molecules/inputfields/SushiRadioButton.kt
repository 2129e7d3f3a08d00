package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * A radio button with a text beside it; its default colour tints the button and its text.
 */
open class SushiRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.radioButtonStyle,
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    fun setDefaultColor(color: Int) {
        buttonTintList = ColorStateList.valueOf(color)
        setTextColor(color)
    }

    fun setPrimaryText(text: CharSequence?) {
        setText(text)
    }
}
