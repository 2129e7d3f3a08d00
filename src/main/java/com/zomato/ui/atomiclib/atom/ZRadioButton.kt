package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/** The radio button of the design system. */
open class ZRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.radioButtonStyle,
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    /** Tints the button (the circle) in the given colour. */
    fun setControlColor(color: Int) {
        buttonTintList = ColorStateList.valueOf(color)
    }
}
